/*
 * Re-runs LightPaletteDialog with the two colors, two floats and two callbacks captured at
 * creation, in the (Composer, Int) form Compose uses to restart a composable.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class LightPaletteDialogContent implements Function2 {
    /**
     * Packed color values held as long; they are passed straight to LightPaletteDialog without
     * being wrapped in Color.
     */
    public final long firstColor;
    public final long secondColor;
    public final float firstValue;
    public final float secondValue;
    public final Function0 onDismiss;
    public final Function4 onConfirm;
    /**
     * Changed-flags bitmask from the original call; bit 0 is set on each rerun, so 0 becomes 1 and
     * 4 becomes 5.
     */
    public final int changed;
    /**
     * Default-argument bitmask, passed through unchanged, unlike changed.
     */
    public final int defaults;

    public LightPaletteDialogContent(long firstColor, long secondColor, float firstValue, float secondValue, Function0 onDismiss, Function4 onConfirm, int changed, int defaults) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        long firstColor = this.firstColor;
        long secondColor = this.secondColor;
        float firstValue = this.firstValue;
        float secondValue = this.secondValue;
        Function0 onDismiss = this.onDismiss;
        Function4 onConfirm = this.onConfirm;
        int defaults = this.defaults;
        // The flags argument is not read; only the stored bitmasks reach the dialog.
        LightPaletteDialogKt.LightPaletteDialog(firstColor, secondColor, firstValue, secondValue, onDismiss, onConfirm, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
