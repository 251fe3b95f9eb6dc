/*
 * Packs five different no-argument click handlers into one Function0 and picks one by kind,
 * casting target and argument per branch. Kinds 1 and 2 hand a string from a VocabSentence or a
 * VocabWord to a Function1. Kind 3 copies one int state into another state. The default runs a
 * light haptic tap before passing an Integer to a callback.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.example.schedule.data.db.VocabHistoryEntity;
import com.example.schedule.data.vocab.VocabSentence;
import com.example.schedule.data.vocab.VocabWord;
import com.example.schedule.navigation.Screen;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VocabActionCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, kind, argument, and the casts in invoke assume the pair matches
     * kind.
     */
    public VocabActionCallback(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                NavController navController = (NavController) target;
                VocabHistoryEntity historyEntity = (VocabHistoryEntity) argument;
                // open the detail screen of the history entry's word
                NavController.n(navController, Screen.Companion.vocabDetailRoute(historyEntity.getBook(), historyEntity.getWord()), null, 6);
                return unit;
            case 1:
                ((Function1) target).invoke(((VocabSentence) argument).english);
                return unit;
            case 2:
                ((Function1) target).invoke(((VocabWord) argument).word);
                return unit;
            case 3:
                // The int is read at click time, so any change to the source state before the
                // click is picked up.
                IntState intState = (MutableIntState) target;
                ((MutableState) argument).setValue(intState.getIntValue());
                return unit;
            // Every kind other than 0 to 3 takes this path. The haptic tap fires before the
            // callback runs, so it happens even if the callback throws.
            default:
                Function1 callback = (Function1) target;
                Integer value = (Integer) argument;
                Haptics.tapLight();
                callback.invoke(value);
                return unit;
        }
    }
}
