/*
 * Maps a fixed selector to one week-navigation call on WeekScheduleViewModel, so a single class
 * serves many buttons. Selectors 0 to 5 and 8 to 28 repeat the cycle previous week, next week,
 * clear selection. Selectors 6 and 7 step back and forward after a light haptic tap. Any selector
 * outside 0 to 28 switches the view mode to WEEK instead.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Week navigation action on the view model; the selector picks the operation. */
public final class ViewModelModeAction implements Function0 {
    public final int selector;
    public final WeekScheduleViewModel viewModel;

    /**
     * The selector never changes after construction, so each instance always performs the same
     * operation.
     */
    public ViewModelModeAction(WeekScheduleViewModel weekScheduleViewModel, int i) {
        this.selector = i;
        this.viewModel = weekScheduleViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        WeekScheduleViewModel weekScheduleViewModel = this.viewModel;
        switch (i) {
            case 0:
                RoundedCornerShape roundedCornerShape = ScheduleTopStylesFlashKt.pillShape;
                weekScheduleViewModel.previousWeek();
                return unit;
            case 1:
                RoundedCornerShape roundedCornerShape2 = ScheduleTopStylesFlashKt.pillShape;
                weekScheduleViewModel.nextWeek();
                return unit;
            case 2:
                RoundedCornerShape roundedCornerShape3 = ScheduleTopStylesFlashKt.pillShape;
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            case 3:
                RoundedCornerShape roundedCornerShape4 = ScheduleTopStylesFlashKt.pillShape;
                weekScheduleViewModel.previousWeek();
                return unit;
            case 4:
                RoundedCornerShape roundedCornerShape5 = ScheduleTopStylesFlashKt.pillShape;
                weekScheduleViewModel.nextWeek();
                return unit;
            case 5:
                RoundedCornerShape roundedCornerShape6 = ScheduleTopStylesFlashKt.pillShape;
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            // Only 6 and 7 tap before navigating, and no selector gives a haptic variant of
            // clearing.
            case 6:
                RoundedCornerShape roundedCornerShape7 = ScheduleTopStylesFlashKt.pillShape;
                Haptics.tapLight();
                weekScheduleViewModel.previousWeek();
                return unit;
            case 7:
                RoundedCornerShape roundedCornerShape8 = ScheduleTopStylesFlashKt.pillShape;
                Haptics.tapLight();
                weekScheduleViewModel.nextWeek();
                return unit;
            // From 8 the three-step cycle restarts, counted from 8. For example, selector 20 is 12
            // past 8, which leaves remainder 0, so it calls previousWeek.
            case 8:
                weekScheduleViewModel.previousWeek();
                return unit;
            case 9:
                weekScheduleViewModel.nextWeek();
                return unit;
            case 10:
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            case 11:
                weekScheduleViewModel.previousWeek();
                return unit;
            case 12:
                weekScheduleViewModel.nextWeek();
                return unit;
            case 13:
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            case 14:
                weekScheduleViewModel.previousWeek();
                return unit;
            case 15:
                weekScheduleViewModel.nextWeek();
                return unit;
            case 16:
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            case 17:
                weekScheduleViewModel.previousWeek();
                return unit;
            case 18:
                weekScheduleViewModel.nextWeek();
                return unit;
            case 19:
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            case 20:
                weekScheduleViewModel.previousWeek();
                return unit;
            case 21:
                weekScheduleViewModel.nextWeek();
                return unit;
            // Selector 22 is 14 past 8, which leaves remainder 2, so it clears the selection.
            case 22:
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            case 23:
                weekScheduleViewModel.previousWeek();
                return unit;
            case 24:
                weekScheduleViewModel.nextWeek();
                return unit;
            case 25:
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            case 26:
                List keywords = WeekScheduleScreenKt.keywords;
                weekScheduleViewModel.previousWeek();
                return unit;
            case 27:
                List keywords2 = WeekScheduleScreenKt.keywords;
                weekScheduleViewModel.nextWeek();
                return unit;
            case 28:
                List keywords3 = WeekScheduleScreenKt.keywords;
                weekScheduleViewModel.clearWeekSelection();
                return unit;
            // Reached by 29 and any value outside 0 to 28. It is the only branch that changes the
            // view mode rather than the week.
            default:
                List keywords4 = WeekScheduleScreenKt.keywords;
                weekScheduleViewModel.setViewMode(ScheduleViewMode.WEEK);
                return unit;
        }
    }
}
