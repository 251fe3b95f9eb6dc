/*
 * Runs a view-model update and then a confirmation callback, in that order. Selector 0 taps, then
 * clears the selected semester by passing null. Any other selector opens the week picker by
 * setting isWeekPickerOpen to true.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Updates the view model (clears the semester or opens the week picker) and then runs the callback. */
public final class ToggleAction implements Function0 {
    public final int selector;
    public final Function0 onConfirm;
    public final WeekScheduleViewModel viewModel;

    public ToggleAction(WeekScheduleViewModel weekScheduleViewModel, Function0 function0, int i) {
        this.selector = i;
        this.viewModel = weekScheduleViewModel;
        this.onConfirm = function0;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        Function0 function0 = this.onConfirm;
        WeekScheduleViewModel weekScheduleViewModel = this.viewModel;
        switch (i) {
            case 0:
                Haptics.tapLight();
                // Passing null to selectSemester is how this branch clears the selection before
                // the callback runs.
                weekScheduleViewModel.selectSemester(null);
                function0.invoke();
                return unit;
            default:
                RoundedCornerShape roundedCornerShape = ScheduleTopStylesFlashKt.pillShape;
                // This branch gives no haptic tap, unlike selector 0. If the picker is already
                // open, the same true value is written again.
                weekScheduleViewModel.isWeekPickerOpen.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
        }
    }
}
