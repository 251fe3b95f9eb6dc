/*
 * Runs one of four captured click handlers as a no-argument callback. The branch is picked by
 * kind, and the three Object slots are cast to the types that branch expects. Two branches only
 * start an ExpandAnchor expansion and hand it a WeekNavAction, so the navigation or event callback
 * lives in that second object rather than here. Every branch returns Unit.INSTANCE, so the object
 * can fill a Kotlin () -> Unit slot.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;
import androidx.navigation.NavController;

import com.example.schedule.data.db.CourseEntity;
import com.example.schedule.data.db.SemesterEntity;
import com.example.schedule.ui.components.ExpandAnchor;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WeekClickAction implements Function0 {
    // Selects which of the captured actions runs.
    public final int kind;
    /**
     * Slot types follow kind: 0 takes a view model, a SemesterEntity and a Function0. Kind 1 takes
     * an ExpandAnchor, a CourseEntity and a NavController. Kind 2 takes an ExpandAnchor, a
     * TimelineEvent.Course and a Function1. Any other kind takes three MutableState values. A
     * mismatch throws ClassCastException on invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public WeekClickAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                final SemesterEntity semester = (SemesterEntity) second;
                final Function0 onDone = (Function0) third;
                // The haptic tap fires before the semester switch, and onDone runs only after
                // selectSemester returns.
                Haptics.tapLight();
                ((WeekScheduleViewModel) first).selectSemester(semester.getSemesterId());
                onDone.invoke();
                return unit;
            case 1:
                ExpandAnchor expandAnchor = (ExpandAnchor) first;
                // The WeekNavAction with kind 1 holds the NavController and the course, and when
                // invoked it passes courseRoute for the course id to NavController.n.
                expandAnchor.expandFrom(ColorKt.Color(((CourseEntity) second).getColor()), new WeekNavAction((NavController) third, 1, (CourseEntity) second));
                return unit;
            case 2:
                TimelineEvent.Course event = (TimelineEvent.Course) second;
                Function1 onEvent = (Function1) third;
                ExpandAnchor expandAnchor2 = (ExpandAnchor) first;
                // Kind 3 is not a named case in WeekNavAction, so that action takes its default
                // branch and calls onEvent with the event entity's id.
                expandAnchor2.expandFrom(ColorKt.Color(event.entity.getColor()), new WeekNavAction(onEvent, 3, event));
                return unit;
            default:
                MutableState showClearCacheDialog = (MutableState) first;
                MutableState showSemesterPicker = (MutableState) second;
                MutableState showSettingsDialog = (MutableState) third;
                // The clear-cache flag is set to false and the semester picker to null before the
                // settings flag is set, so only the settings dialog is left requested.
                showClearCacheDialog.setValue(Boolean.FALSE);
                showSemesterPicker.setValue(null);
                showSettingsDialog.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
