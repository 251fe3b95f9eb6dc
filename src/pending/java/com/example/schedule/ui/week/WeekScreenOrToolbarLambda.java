/*
 * Adapts one of two composables to a two-argument function. When caseIndex is 0, invoke casts its
 * first argument to a Composer and calls ModeScreen; otherwise it calls SimpleToolbar. Both calls
 * pass the captured view mode, the view model and the adjusted change mask.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeekScreenOrToolbarLambda implements Function2 {
    public final ScheduleViewMode viewMode;
    public final WeekScheduleViewModel viewModel;
    public final int changedFlags;
    /**
     * Selects the branch in invoke: 0 means ModeScreen, and every other value, negative ones
     * included, means SimpleToolbar.
     */
    public final int caseIndex;

    public WeekScreenOrToolbarLambda(ScheduleViewMode viewMode, WeekScheduleViewModel viewModel, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewMode = viewMode;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (caseIndex) {
            case 0:
                Composer p0 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                {
                    int i = changedFlags;
                    // ORs 1 into the captured mask before updateChangedFlags, so a stored mask of
                    // 4 reaches it as 5.
                    WeekScheduleScreenKt.ModeScreen(viewMode, viewModel, p0, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            default:
                Composer p02 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                WeekToolbarSimpleKt.SimpleToolbar(viewMode, viewModel, p02, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }

    }
}
