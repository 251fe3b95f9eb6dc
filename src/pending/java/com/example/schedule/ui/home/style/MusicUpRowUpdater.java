/*
 * Re-runs one of two row composables with the arguments it captured: ClassMusicStyle's MusicUpRow
 * for a course, or wordPlayRow for a TwWord. Each constructor fixes caseIndex and stores its data
 * object in the shared value field. invoke switches on caseIndex, casts value back and passes the
 * saved flags, with bit 1 set, through updateChangedFlags. The Integer second argument is only
 * unboxed; the saved changedBits, not it, decide the flags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.tw.TwWord;
import com.example.schedule.ui.home.CourseWithStatus;
import com.example.schedule.ui.anchor.TwComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by two composables; caseIndex selects which one is called.
public final class MusicUpRowUpdater implements Function2 {
    public final int caseIndex;
    /**
     * Holds a CourseWithStatus when caseIndex is 0 and a TwWord when it is 1. Each constructor
     * pairs the two, which is what keeps the casts in invoke valid.
     */
    public final Object value;
    public final boolean highlighted;
    public final boolean enabled;
    public final int slot;
    public final Function0 onClick;
    public final int changedBits;

    /**
     * Course constructor. It always sets caseIndex 0, so invoke calls MusicUpRow.
     */
    public MusicUpRowUpdater(int slot, int changedBits, CourseWithStatus courseWithStatus, Function0 onClick, boolean highlighted, boolean enabled) {
        this.caseIndex = 0;
        this.value = courseWithStatus;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.slot = slot;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    /**
     * Word constructor. It always sets caseIndex 1, so invoke takes the default branch to
     * wordPlayRow.
     */
    public MusicUpRowUpdater(TwWord twWord, boolean highlighted, boolean enabled, Function0 onClick, int slot, int changedBits) {
        this.caseIndex = 1;
        this.value = twWord;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.onClick = onClick;
        this.slot = slot;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        int bits = this.changedBits;
        Object data = this.value;
        switch (index) {
            case 0:
                CourseWithStatus courseWithStatus = (CourseWithStatus) data;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: with changedBits 0b0100, MusicUpRow receives
                // updateChangedFlags(0b0101). MusicUpRow takes slot and flags before the composer,
                // while wordPlayRow takes them last.
                ClassMusicStyleKt.MusicUpRow(this.slot, RecomposeScopeImplKt.updateChangedFlags(bits | 1), composer, courseWithStatus, this.onClick, this.highlighted, this.enabled);
                return unit;
            default:
                TwWord twWord = (TwWord) data;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TwComponentsKt.wordPlayRow(twWord, this.highlighted, this.enabled, this.onClick, this.slot, composer2, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
        }
    }
}
