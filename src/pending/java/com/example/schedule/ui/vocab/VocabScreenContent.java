/*
 * Bundles six different composable calls into one Function2 object. The int kind picks which
 * function from VocabHistoryScreenKt or VocabScreenKt runs, and the two Object fields carry that
 * function's two arguments. When invoked with a Composer, each branch casts first and second to
 * the types it expects and forwards the stored changed mask with its lowest bit set. The object
 * holds no mutable state, so the same instance can be invoked any number of times with the same
 * inputs.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.example.schedule.data.db.VocabHistoryEntity;
import com.example.schedule.data.vocab.AudioPackState;
import com.example.schedule.data.vocab.VocabBook;
import com.example.schedule.data.vocab.VocabExtra;
import com.example.schedule.data.vocab.VocabWord;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Callers must pair kind with matching first and second types, because each branch casts them
 * unchecked. A mismatch ends in a ClassCastException at invoke time, not at construction.
 */
public final class VocabScreenContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Changed mask captured when the object is made. invoke always ORs in 1 and passes the result
     * through updateChangedFlags before using it.
     */
    public final int changed;

    /**
     * Parameter order differs from field order: changed comes first here.
     */
    public VocabScreenContent(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        int changed = this.changed;
        switch (kind) {
            case 0:
                // Kind 0 expects a List and a NavController. HistoryList takes the mask first and
                // the list last, unlike every other branch.
                List list = (List) first;
                NavController navController = (NavController) second;
                ((Integer) flags).intValue();
                VocabHistoryScreenKt.HistoryList(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) composer, navController, list);
                return unit;
            case 1:
                VocabHistoryEntity historyEntity = (VocabHistoryEntity) first;
                Function0 onHistoryClick = (Function0) second;
                ((Integer) flags).intValue();
                VocabHistoryScreenKt.HistoryItem(historyEntity, onHistoryClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                AudioPackState audioPackState = (AudioPackState) first;
                Function0 onAudioClick = (Function0) second;
                ((Integer) flags).intValue();
                VocabScreenKt.AudioPackCard(audioPackState, onAudioClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 3:
                VocabWord vocabWord = (VocabWord) first;
                Function0 onWordClick = (Function0) second;
                ((Integer) flags).intValue();
                VocabScreenKt.WordItem(vocabWord, onWordClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 4:
                VocabBook vocabBook = (VocabBook) first;
                Function0 onBookClick = (Function0) second;
                ((Integer) flags).intValue();
                VocabScreenKt.BookItem(vocabBook, onBookClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            // Any kind outside 0 to 4, negatives included, lands here and expects a String and a
            // VocabExtra.
            default:
                String text = (String) first;
                VocabExtra vocabExtra = (VocabExtra) second;
                ((Integer) flags).intValue();
                VocabScreenKt.ExtraSection(text, vocabExtra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
