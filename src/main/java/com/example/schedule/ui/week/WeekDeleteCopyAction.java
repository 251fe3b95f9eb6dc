/*
 * Handles one course menu action when invoked, chosen by kind: delete or copy through the view
 * model, or the course editor through navigation. Every branch gives a light haptic tap first.
 * Every branch then sets targetState to null once the action has been handed off.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.example.schedule.navigation.Screen;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeekDeleteCopyAction implements Function0 {
    // 0: delete, 1: copy, otherwise open the editor for the course.
    public final int kind;
    /**
     * A WeekScheduleViewModel for kinds 0 and 1 and a NavController for any other kind; a mismatch
     * throws ClassCastException.
     */
    public final Object owner;
    public final long courseId;
    public final MutableState targetState;

    public WeekDeleteCopyAction(Object owner, long courseId, MutableState targetState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.courseId = courseId;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        long courseId = this.courseId;
        MutableState targetState = this.targetState;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                final WeekScheduleViewModel vm = (WeekScheduleViewModel) owner;
                Haptics.tapLight();
                // deleteCourse runs in the view model's viewModelScope, and targetState is reset
                // right after that call returns.
                vm.deleteCourse(courseId);
                targetState.setValue(null);
                return unit;
            case 1:
                final WeekScheduleViewModel vm2 = (WeekScheduleViewModel) owner;
                Haptics.tapLight();
                // Same shape as the delete branch, with copyCourse instead.
                vm2.copyCourse(courseId);
                targetState.setValue(null);
                return unit;
            default:
                final NavController nav = (NavController) owner;
                Haptics.tapLight();
                // The id is boxed into a Long for courseEditRoute's first argument, with null for
                // the day and section.
                nav.navigate(Screen.courseEditRoute(Long.valueOf(courseId), null, null));
                targetState.setValue(null);
                return unit;
        }
    }
}
