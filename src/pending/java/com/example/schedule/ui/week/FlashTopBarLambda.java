/*
 * Wraps flashMiniTabs as a two-argument function. invoke takes the Composer from its first
 * argument and passes the captured view mode, view model, colors and alpha along with the change
 * mask.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlashTopBarLambda implements Function2 {
    public final ScheduleViewMode viewMode;
    public final WeekScheduleViewModel viewModel;
    public final FlashColors flashColors;
    /**
     * Passed through unchanged as a float; invoke does no clamping or range check on it.
     */
    public final float alpha;
    public final int changedFlags;

    public FlashTopBarLambda(ScheduleViewMode viewMode, WeekScheduleViewModel viewModel, FlashColors flashColors, float alpha, int changedFlags) {
        this.viewMode = viewMode;
        this.viewModel = viewModel;
        this.flashColors = flashColors;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ScheduleViewMode p0 = viewMode;
        WeekScheduleViewModel p1 = viewModel;
        FlashColors p2 = flashColors;
        float p3 = alpha;
        androidx.compose.runtime.Composer p4 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The captured mask gets bit 0 forced on before updateChangedFlags adjusts it; for
        // example, 2 becomes 3.
        ScheduleTopStylesFlashKt.flashMiniTabs(p0, p1, p2, p3, p4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;

    }
}
