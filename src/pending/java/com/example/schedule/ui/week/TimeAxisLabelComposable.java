/*
 * Calls TimeAxisViewKt.TimeLabel with a captured time, slot height and primary flag whenever
 * invoked with a Composer; the changed argument passed in is ignored.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeAxisLabelComposable implements Function2 {
    public final LocalTime time;
    public final float slotHeight;
    public final boolean primary;
    public final int defaultValue;

    public TimeAxisLabelComposable(LocalTime localTime, float slotHeight, boolean primary, int defaultValue) {
        this.time = localTime;
        this.slotHeight = slotHeight;
        this.primary = primary;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Computed once before the call: defaultValue with its lowest bit set, so 2 becomes 3,
        // then run through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.defaultValue | 1);
        TimeAxisViewKt.TimeLabel(this.time, this.slotHeight, this.primary, composer, changed);
        return Unit.INSTANCE;
    }
}
