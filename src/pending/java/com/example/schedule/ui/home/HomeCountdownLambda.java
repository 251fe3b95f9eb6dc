/*
 * Captures the arguments of one HomeCountdownKt.FrostedCountdownDial call and re-issues it when
 * invoked with a Composer. Unlike the clock wrappers, it holds no state object, only three long
 * values, which are forwarded in constructor order with the flags.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeCountdownLambda implements Function2 {
    public final long $faceColor;
    public final long $tickMillis;
    public final long digitColor;
    public final int changedBits;

    public HomeCountdownLambda(long faceColor, long tickMillis, long digitColor, int changed) {
        super();
        this.$faceColor = faceColor;
        this.$tickMillis = tickMillis;
        this.digitColor = digitColor;
        this.changedBits = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        long faceColor = this.$faceColor;
        long tickMillis = this.$tickMillis;
        long digitColor = this.digitColor;
        HomeCountdownKt.FrostedCountdownDial(faceColor, tickMillis, digitColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
