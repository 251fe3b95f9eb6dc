/*
 * Wraps WeekTitleText as a two-argument function that draws a title from the captured text, time
 * value and index, taking its Composer from the first argument.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeekScheduleContentLambda implements Function2 {
    public final String title;
    public final long timeValue;
    public final int changedFlags;
    public final int index;

    public WeekScheduleContentLambda(int changedFlags, int index, long timeValue, String title) {
        this.title = title;
        this.timeValue = timeValue;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        String p0 = title;
        long p1 = timeValue;
        int p2 = index;
        androidx.compose.runtime.Composer p3 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // WeekTitleText takes its arguments in a different order from the constructor: adjusted
        // mask, index, time value, Composer, then title. The mask gets bit 0 set first.
        WeekScheduleScreenKt.WeekTitleText(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), p2, p1, p3, p0);
        return Unit.INSTANCE;

    }
}
