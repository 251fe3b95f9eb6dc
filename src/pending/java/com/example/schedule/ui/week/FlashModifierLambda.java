/*
 * Wraps flashTabs as a two-argument function that carries a view mode, the view model, flash
 * colors, two integers and a Modifier, with the Composer taken from the first argument.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlashModifierLambda implements Function2 {
    public final ScheduleViewMode viewMode;
    public final WeekScheduleViewModel viewModel;
    public final FlashColors flashColors;
    public final int index;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Kept apart from index: index goes to flashTabs fourth, before the Modifier, while index1
     * goes last, after the adjusted mask. Swapping them changes which parameter receives each
     * value.
     */
    public final int index1;

    public FlashModifierLambda(ScheduleViewMode viewMode, WeekScheduleViewModel viewModel, FlashColors flashColors, int index, Modifier modifier, int changedFlags, int index1) {
        this.viewMode = viewMode;
        this.viewModel = viewModel;
        this.flashColors = flashColors;
        this.index = index;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.index1 = index1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ScheduleViewMode p0 = viewMode;
        WeekScheduleViewModel p1 = viewModel;
        FlashColors p2 = flashColors;
        int p3 = index;
        Modifier p4 = modifier;
        androidx.compose.runtime.Composer p5 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The mask gets bit 0 set before it is passed on; for example, 0 becomes 1.
        ScheduleTopStylesFlashKt.flashTabs(p0, p1, p2, p3, p4, p5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), index1);
        return Unit.INSTANCE;

    }
}
