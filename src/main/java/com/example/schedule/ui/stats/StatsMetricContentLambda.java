/*
 * Compose callback that reruns StatsScreenKt.progressBar with a captured fraction, two long colour
 * values and a height. Unlike the other stats callbacks it carries no defaults word, because
 * progressBar takes only the changed flags.
 */
package com.example.schedule.ui.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsMetricContentLambda implements Function2 {
    public final float fraction;
    public final long color;
    public final long trackColor;
    public final float height;
    public final int changed;

    public StatsMetricContentLambda(float fraction, long color, long trackColor, float height, int changed) {
        this.fraction = fraction;
        this.color = color;
        this.trackColor = trackColor;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float fraction = this.fraction;
        long color = this.color;
        long trackColor = this.trackColor;
        float height = this.height;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 turns the lowest flag bit on before updateChangedFlags, so 4 becomes 5. The
        // Integer argument above was unboxed only to be ignored.
        StatsScreenKt.progressBar(fraction, color, trackColor, height, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
