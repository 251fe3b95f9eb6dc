/*
 * Wraps a call to LiquidGlassSurfaceKt.GlassSurface with a captured modifier, color, style index,
 * content and two flag masks, so Compose can call it again as a Function2 of Composer and changed
 * int. Both mode branches make the identical call, so mode does not change the outcome.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiquidGlassSurfaceContent implements Function2 {
    public final int mode;
    public final Modifier modifier;
    /**
     * A color packed into a long, passed to GlassSurface exactly as stored.
     */
    public final long color;
    public final int styleIndex;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public LiquidGlassSurfaceContent(Modifier modifier, long j, int i, Function2 function2, int i2, int i3, int i4) {
        this.mode = i4;
        this.modifier = modifier;
        this.color = j;
        this.styleIndex = i;
        this.content = function2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.mode;
        int i2 = this.changedFlags;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // GlassSurface takes its arguments in a different order from the constructor:
                // style index and the two masks come first, then color, composer and modifier,
                // with content last. The changed mask has its lowest bit set before
                // updateChangedFlags.
                LiquidGlassSurfaceKt.GlassSurface(this.styleIndex, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags, this.color, composer, this.modifier, this.content);
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                LiquidGlassSurfaceKt.GlassSurface(this.styleIndex, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags, this.color, composer2, this.modifier, this.content);
                return unitValue;
        }
    }
}
