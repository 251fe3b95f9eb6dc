/*
 * Re-runs HueRingPicker with the hue, change callback, modifier and size captured at creation, in
 * the (Composer, Int) form Compose uses to restart a composable.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaletteCommonContent implements Function2 {
    public final float hue;
    public final Function1 onChange;
    public final Modifier modifier;
    public final float size;
    /**
     * Changed-flags bitmask; bit 0 is ORed in on each rerun, so 8 becomes 9.
     */
    public final int changed;
    /**
     * Default-argument bitmask, passed through unchanged.
     */
    public final int defaults;

    public PaletteCommonContent(float hue, Function1 onChange, Modifier modifier, float size, int changed, int defaults) {
        this.hue = hue;
        this.onChange = onChange;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The flags argument is not read; the picker gets only the stored bitmasks.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        float hue = this.hue;
        Function1 onChange = this.onChange;
        Modifier modifier = this.modifier;
        float size = this.size;
        int defaults = this.defaults;
        PaletteCommonKt.HueRingPicker(hue, onChange, modifier, size, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
