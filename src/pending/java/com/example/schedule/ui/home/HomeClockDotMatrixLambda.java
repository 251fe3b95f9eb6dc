/*
 * Holds the arguments of one HomeClockDotMatrixKt.DotMatrixTimeDisplay call and re-issues it when
 * invoked with a Composer. The clock state, three long values and an int are passed unchanged, in
 * constructor order, on every invoke.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeClockDotMatrixLambda implements Function2 {
    public final LongState clock;
    public final long hourColor;
    /**
     * Whatever its name, this long is passed as the third argument, between hourColor and
     * minuteColor.
     */
    public final long dotSize;
    public final long minuteColor;
    /**
     * The only int among the forwarded values; it is passed fifth.
     */
    public final int dotSpacing;
    public final int changedBits;

    public HomeClockDotMatrixLambda(LongState clock, long hourColor, long dotSize, long minuteColor, int dotSpacing, int changed) {
        super();
        this.clock = clock;
        this.hourColor = hourColor;
        this.dotSize = dotSize;
        this.minuteColor = minuteColor;
        this.dotSpacing = dotSpacing;
        this.changedBits = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        LongState longState = this.clock;
        long hourColor = this.hourColor;
        long dotSize = this.dotSize;
        long minuteColor = this.minuteColor;
        int dotSpacing = this.dotSpacing;
        HomeClockDotMatrixKt.DotMatrixTimeDisplay(longState, hourColor, dotSize, minuteColor, dotSpacing, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
