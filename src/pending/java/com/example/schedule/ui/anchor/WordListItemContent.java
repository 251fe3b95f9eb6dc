/*
 * Replays one WordRow call for the word list whenever Compose restarts its scope. It carries the
 * word, its index, the list size, the highlighted and muted flags and the click handler captured
 * at creation.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.tw.TwWord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes a single word row of the word list. */
public final class WordListItemContent implements Function2 {
    public final TwWord word;
    public final int wordIndex;
    public final boolean highlighted;
    public final boolean muted;
    public final int listSize;
    public final Function0 onClick;
    public final int changedBits;


    public WordListItemContent(TwWord word, int wordIndex, boolean highlighted, boolean muted, int listSize, Function0 onClick, int changedBits) {
        this.word = word;
        this.wordIndex = wordIndex;
        this.highlighted = highlighted;
        this.muted = muted;
        this.listSize = listSize;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        TwWord word = this.word;
        int wordIndex = this.wordIndex;
        boolean highlighted = this.highlighted;
        boolean muted = this.muted;
        int listSize = this.listSize;
        Function0 onClick = this.onClick;
        Composer composer = (Composer) p1;
        int changed = changedBits;
        // WordRow takes its arguments in a different order than this class stores them: index,
        // list size and mask come first, then the composer, word, onClick and the two flags. Bit 0
        // is set on the stored mask to force the replay.
        TwWordListScreenKt.WordRow(wordIndex, listSize, RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, word, onClick, highlighted, muted);
        return Unit.INSTANCE;
    }
}
