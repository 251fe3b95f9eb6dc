/*
 * Captures the arguments of one HomeClockMoonPhaseKt.MoonPhaseInfo call and re-issues it when
 * invoked with a Composer. All seven values are passed unchanged in constructor order, and only
 * the flags are recomputed.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeClockMoonPhaseLambda implements Function2 {
    public final LongState clock;
    public final String label;
    public final float glowFraction;
    public final long color;
    public final long height;
    public final long mode;
    /**
     * Not a branch selector here: it is simply forwarded as the seventh argument to MoonPhaseInfo.
     */
    public final int variant;
    /**
     * The caller's flags. Bit 0 is set on them and the result is passed through updateChangedFlags
     * on each invoke.
     */
    public final int $$changed;

    public HomeClockMoonPhaseLambda(LongState clock, String label, float glowFraction, long color, long height, long mode, int variant, int changed) {
        super();
        this.clock = clock;
        this.label = label;
        this.glowFraction = glowFraction;
        this.color = color;
        this.height = height;
        this.mode = mode;
        this.variant = variant;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        LongState longState = this.clock;
        String label = this.label;
        float glowFraction = this.glowFraction;
        long color = this.color;
        long height = this.height;
        long mode = this.mode;
        int variant = this.variant;
        HomeClockMoonPhaseKt.MoonPhaseInfo(longState, label, glowFraction, color, height, mode, variant, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
