/*
 * Handles one course menu action when invoked, chosen by kind: delete or copy through the view
 * model, or the course editor through navigation. Every branch gives a light haptic tap first.
 * Every branch then sets targetState to null once the action has been handed off.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;

import com.example.schedule.navigation.Screen;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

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
                // The deleteCourse block gets the view model and the course id. It is passed with
                // the view model's viewModelScope to BuildersKt.c, and targetState is reset right
                // after that call returns.
                BuildersKt.c(ViewModelKt.getViewModelScope(vm), null, null, new WeekScheduleViewModel$deleteCourse$1(vm, courseId, null), 3);
                targetState.setValue(null);
                return unit;
            case 1:
                final WeekScheduleViewModel vm2 = (WeekScheduleViewModel) owner;
                Haptics.tapLight();
                // Same shape as the delete branch, with the copyCourse block instead.
                BuildersKt.c(ViewModelKt.getViewModelScope(vm2), null, null, new WeekScheduleViewModel$copyCourse$1(vm2, courseId, null), 3);
                targetState.setValue(null);
                return unit;
            default:
                final NavController nav = (NavController) owner;
                Haptics.tapLight();
                // The id is boxed into a Long for courseEditRoute's first argument, with null for
                // the semester and course slots that ScreenNavAction fills.
                NavController.n(nav, Screen.Companion.courseEditRoute(Long.valueOf(courseId), null, null, 6), null, 6);
                targetState.setValue(null);
                return unit;
        }
    }
}
