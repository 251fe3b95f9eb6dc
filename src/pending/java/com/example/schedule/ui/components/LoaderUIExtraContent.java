/*
 * Re-invokes LoaderUIExtraKt.AtomLoader with a captured modifier, four colors packed as longs, and
 * two flag masks, as the Function2 of Composer and changed int that Compose calls. Each call uses
 * exactly the captured values, so repeated calls pass identical arguments.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoaderUIExtraContent implements Function2 {
    public final Modifier modifier;
    /**
     * The four color longs are passed to AtomLoader in constructor order, color1 first, so
     * swapping constructor arguments swaps the colors.
     */
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final int changedFlags;
    public final int defaultFlags;

    public LoaderUIExtraContent(Modifier modifier, long j, long j2, long j3, long j4, int i, int i2) {
        this.modifier = modifier;
        this.color1 = j;
        this.color2 = j2;
        this.color3 = j3;
        this.color4 = j4;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        long color1 = this.color1;
        long color2 = this.color2;
        long color3 = this.color3;
        long color4 = this.color4;
        int i = this.defaultFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed mask gets its lowest bit set through updateChangedFlags, while the default
        // mask passes as stored.
        LoaderUIExtraKt.AtomLoader(modifier, color1, color2, color3, color4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), i);
        return Unit.INSTANCE;
    }
}
