/*
 * Replays one of three flash-style list composables with the same colors, int variant, modifier
 * and change mask. The selector fixed at construction chooses the target: 0 the class time list, 1
 * the section time list, and any other value the time column. All three receive their arguments in
 * the same order.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda for the flash-style time lists; the selector picks the composable. */
public final class FlashColorsContent implements Function2 {
    public final int selector;
    public final FlashColors colors;
    public final Modifier modifier;
    public final int variant;
    public final int changed;

    /**
     * The first int is the variant passed to the list, the second is the change mask and the third
     * is the selector.
     */
    public FlashColorsContent(FlashColors flashColors, int i, Modifier modifier, int i2, int i3) {
        this.colors = flashColors;
        this.variant = i;
        this.modifier = modifier;
        this.changed = i2;
        this.selector = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        Modifier modifier = this.modifier;
        int i2 = this.variant;
        FlashColors flashColors = this.colors;
        int i3 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // Each branch sets bit 0 of the mask, so a mask of 4 is passed on as 5 before
                // updateChangedFlags adjusts it.
                ScheduleTopStylesFlashKt.flashClassTimeList(flashColors, i2, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return unit;
            case 1:
                ((Integer) obj2).intValue();
                ScheduleTopStylesFlashKt.sectionTimeList(flashColors, i2, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return unit;
            // Any selector other than 0 or 1, negative values included, lands here.
            default:
                ((Integer) obj2).intValue();
                ScheduleTopStylesFlashKt.flashTimeColumn(flashColors, i2, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return unit;
        }
    }
}
