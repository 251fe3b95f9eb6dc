/*
 * Runs one of four captured actions as a no-argument callback. Kinds 0 and 3 or above forward a
 * course id to a Function1, and kind 1 passes a course route to NavController.n. Kind 2 moves the
 * view model's week selection to the current week or clears it. WeekClickAction builds kinds 1 and
 * 3 and hands them to an ExpandAnchor expansion.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.navigation.NavController;

import com.example.schedule.data.db.CourseEntity;
import com.example.schedule.navigation.Screen;
import com.example.schedule.util.WeekCalculator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WeekNavAction implements Function0 {
    // Selects which of the captured actions runs.
    public final int kind;
    /**
     * Holds a Function1, NavController or WeekUiState depending on kind. second holds the
     * CourseEntity, view model or TimelineEvent.Course that the branch reads.
     */
    public final Object first;
    public final Object second;

    public WeekNavAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                CourseEntity course = (CourseEntity) second;
                Function1 onCourseClick = (Function1) first;
                // The id is passed as getId returns it, with no lookup or check.
                onCourseClick.invoke(course.getId());
                return unit;
            case 1:
                NavController navController = (NavController) first;
                CourseEntity course2 = (CourseEntity) second;
                NavController.n(navController, Screen.Companion.courseRoute(course2.getId()), null, 6);
                return unit;
            case 2:
                WeekUiState state = (WeekUiState) first;
                WeekScheduleViewModel vm = (WeekScheduleViewModel) second;
                RoundedCornerShape roundedCornerShape = ScheduleTopStylesFlashKt.pillShape;
                int totalWeeks = state.totalWeeks;
                // The semester start, today and total week count all come from one state snapshot.
                // Example: with 18 total weeks, a current week of 5 selects week 5, while 0 or 19
                // clears the selection.
                int currentWeek = WeekCalculator.currentWeekNumber(state.semesterStart, state.today, totalWeeks);
                // Jump to the current week only when it lies inside the semester.
                if (1 <= currentWeek && currentWeek <= totalWeeks) {
                    vm.selectWeek(currentWeek);
                } else {
                    vm.clearWeekSelection();
                }
                return unit;
            default:
                // Any kind other than 0, 1 or 2 lands here, including the 3 that WeekClickAction
                // uses.
                Function1 onEvent = (Function1) first;
                TimelineEvent.Course event = (TimelineEvent.Course) second;
                onEvent.invoke(event.entity.getId());
                return unit;
        }
    }
}
