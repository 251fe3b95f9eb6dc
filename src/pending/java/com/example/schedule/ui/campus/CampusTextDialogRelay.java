/*
 * Restarts one of two composables that share a signature. invoke passes flagsA, with bit 0 set,
 * through updateChangedFlags as the changed mask, and passes flagsB unchanged as the defaults
 * mask. These are followed by the composer, the modifier and both texts, in that order.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.vocab.VocabDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda for two text composables: case 0 re-invokes {@code CampusStatItem},
 *  any other case {@code VocabChip}, both with the captured texts, modifier and flags. */
public final class CampusTextDialogRelay implements Function2 {

    public final String text1;
    public final String text2;
    public final Modifier modifier;
    public final int flagsA;
    public final int flagsB;
    public final int caseIndex; // 0 = CampusStatItem, otherwise VocabChip

    public CampusTextDialogRelay(String text1, String text2, Modifier modifier, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text1 = text1;
        this.text2 = text2;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Only 0 selects CampusStatItem, and every other value, negatives included, restarts
        // VocabChip.
        switch (caseIndex) {
            case 0: {
                // Worked mask: a flagsA of 2 becomes 3 after the OR, and that value is then passed
                // through updateChangedFlags.
                com.example.schedule.ui.campus.CampusProfileScreenKt.CampusStatItem(RecomposeScopeImplKt.updateChangedFlags(flagsA | 1), flagsB, (Composer) composer, modifier, text1, text2);
                return unit;
            }
            default: {
                VocabDialogsKt.VocabChip(RecomposeScopeImplKt.updateChangedFlags(flagsA | 1), flagsB, (Composer) composer, modifier, text1, text2);
                return unit;
            }
        }
    }
}
