/*
 * Re-runs MonoPaletteDialog with the three floats, the index, the flag and the two callbacks
 * captured at creation, in the (Composer, Int) form Compose uses to restart a composable.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class MonoPaletteDialogContent implements Function2 {
    public final float firstValue;
    public final float secondValue;
    public final float thirdValue;
    public final int index;
    public final boolean enabled;
    public final Function0 onDismiss;
    /**
     * Handed to MonoPaletteDialog unchanged; this class never calls it itself.
     */
    public final Function5 onConfirm;
    /**
     * Changed-flags bitmask from the original call; bit 0 is ORed in on each rerun, so 2 becomes
     * 3. Unlike the light palette and hue ring variants, no defaults mask is passed.
     */
    public final int changed;

    public MonoPaletteDialogContent(float firstValue, float secondValue, float thirdValue, int index, boolean enabled, Function0 onDismiss, Function5 onConfirm, int changed) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.index = index;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    /**
     * The flags argument is not read; only the stored bitmask reaches the dialog.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        float firstValue = this.firstValue;
        float secondValue = this.secondValue;
        float thirdValue = this.thirdValue;
        int index = this.index;
        boolean enabled = this.enabled;
        Function0 onDismiss = this.onDismiss;
        Function5 onConfirm = this.onConfirm;
        MonoPaletteDialogKt.MonoPaletteDialog(firstValue, secondValue, thirdValue, index, enabled, onDismiss, onConfirm, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
