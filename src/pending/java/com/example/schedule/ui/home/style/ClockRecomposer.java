/*
 * Replays StyledSpacer on the Composer given at invoke time, passing the captured scale, the
 * stored change flags and the default flags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClockRecomposer implements Function2 {
    public final int changed;
    public final int defaultFlags;
    public final float scale;

    public ClockRecomposer(float scale, int changed, int defaultFlags) {
        this.scale = scale;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 before updateChangedFlags means a stored 0 is sent as
        // updateChangedFlags(1); changedArg is only cast, never read.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeStyleKt.StyledSpacer(this.scale, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
