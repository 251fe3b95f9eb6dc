/*
 * Wraps WeekContent as a two-argument function that carries the week UI state, view mode, view
 * model, a Function0 callback, a change mask and an index. All four caseIndex branches make the
 * same call with the same captured values, so the index only selects among identical paths. Each
 * branch needs a Composer as the first argument and a non-null Integer as the second, whose value
 * is ignored.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WeekStateLambda implements Function2 {
    public final WeekUiState uiState;
    public final ScheduleViewMode viewMode;
    public final WeekScheduleViewModel viewModel;
    /**
     * Passed to WeekContent as the last argument; invoke never calls it itself.
     */
    public final Function0 function;
    public final int changedFlags;
    public final int index;
    /**
     * The values 0, 1 and 2, and any other value, all reach an identical WeekContent call.
     */
    public final int caseIndex;

    /**
     * The constructor order differs from the order WeekContent needs, which is adjusted mask,
     * index, Composer, view mode, view model, UI state, then the callback.
     */
    public WeekStateLambda(WeekUiState uiState, ScheduleViewMode viewMode, WeekScheduleViewModel viewModel, Function0 function, int changedFlags, int index,
            int caseIndex) {
        this.caseIndex = caseIndex;
        this.uiState = uiState;
        this.viewMode = viewMode;
        this.viewModel = viewModel;
        this.function = function;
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
                    WeekUiState p1 = uiState;
                    ScheduleViewMode p2 = viewMode;
                    WeekScheduleViewModel p3 = viewModel;
                    kotlin.jvm.functions.Function0 p4 = function;
                    int i = changedFlags;
                    // The mask is ORed with 1 first, so a stored 16 reaches updateChangedFlags as
                    // 17.
                    WeekScheduleScreenKt.WeekContent(RecomposeScopeImplKt.updateChangedFlags(i | 1), index, p0, p2, p3, p1, p4);
                    return Unit.INSTANCE;
                }
            case 1:
                Composer p5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                {
                    WeekUiState p6 = uiState;
                    ScheduleViewMode p7 = viewMode;
                    WeekScheduleViewModel p8 = viewModel;
                    kotlin.jvm.functions.Function0 p9 = function;
                    int i_0 = changedFlags;
                    WeekScheduleScreenKt.WeekContent(RecomposeScopeImplKt.updateChangedFlags(i_0 | 1), index, p5, p7, p8, p6, p9);
                    return Unit.INSTANCE;
                }
            case 2:
                Composer p10 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                {
                    WeekUiState p11 = uiState;
                    ScheduleViewMode p12 = viewMode;
                    WeekScheduleViewModel p13 = viewModel;
                    kotlin.jvm.functions.Function0 p14 = function;
                    int i_1 = changedFlags;
                    WeekScheduleScreenKt.WeekContent(RecomposeScopeImplKt.updateChangedFlags(i_1 | 1), index, p10, p12, p13, p11, p14);
                    return Unit.INSTANCE;
                }
            default:
                Composer p15 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the same argument order as the other branches, written with the fields
                // directly instead of through locals.
                WeekScheduleScreenKt.WeekContent(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), index, p15, viewMode, viewModel, uiState, function);
                return Unit.INSTANCE;
        }

    }
}
