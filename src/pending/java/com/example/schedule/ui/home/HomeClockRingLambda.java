/*
 * Captures the arguments of one HomeClockRingKt.ClockReadout call and re-issues it when invoked
 * with a Composer. The clock state, the boolean and three long values are forwarded in constructor
 * order, and the flags get bit 0 set.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeClockRingLambda implements Function2 {
    public final LongState clock;
    /**
     * Forwarded as ClockReadout's second argument; nothing here reads or changes it.
     */
    public final boolean $currentClock;
    public final long faceColor;
    public final long handColor;
    public final long labelColor;
    public final int changedBits;

    public HomeClockRingLambda(LongState clock, boolean currentClock, long faceColor, long handColor, long labelColor, int changed) {
        super();
        this.clock = clock;
        this.$currentClock = currentClock;
        this.faceColor = faceColor;
        this.handColor = handColor;
        this.labelColor = labelColor;
        this.changedBits = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        LongState longState = this.clock;
        boolean currentClock = this.$currentClock;
        long faceColor = this.faceColor;
        long handColor = this.handColor;
        long labelColor = this.labelColor;
        HomeClockRingKt.ClockReadout(longState, currentClock, faceColor, handColor, labelColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
