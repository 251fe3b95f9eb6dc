/*
 * Wraps WeekNavigation as a two-argument function that carries a NavController, the view model, a
 * change mask and an index. Both caseIndex branches make the same call with the same captured
 * values, so caseIndex does not change the result. The first argument must be a Composer, and the
 * second a non-null Integer whose value is ignored.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeekNavigationLambda implements Function2 {
    public final NavController navController;
    public final WeekScheduleViewModel viewModel;
    public final int changedFlags;
    /**
     * Passed last to WeekNavigation, after the adjusted mask, not beside the other captured
     * values.
     */
    public final int index;
    public final int caseIndex;

    public WeekNavigationLambda(NavController navController, WeekScheduleViewModel viewModel, int changedFlags, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (caseIndex) {
            case 0:
                Composer p0 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                {
                    androidx.navigation.NavController p1 = navController;
                    WeekScheduleViewModel p2 = viewModel;
                    int i = changedFlags;
                    // The mask is ORed with 1 before updateChangedFlags; for example, 8 becomes 9.
                    WeekScheduleScreenKt.WeekNavigation(p1, p2, p0, RecomposeScopeImplKt.updateChangedFlags(i | 1), index);
                    return Unit.INSTANCE;
                }
            default:
                Composer p02 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                WeekScheduleScreenKt.WeekNavigation(navController, viewModel, p02, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), index);
                return Unit.INSTANCE;
        }

    }
}
