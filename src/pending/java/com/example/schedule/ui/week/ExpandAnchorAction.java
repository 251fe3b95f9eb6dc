/*
 * Starts an expansion from an anchor colour and gives it a ScreenNavAction, built from the
 * captured controller, semester id and course id, as its action. Nothing navigates here directly;
 * ScreenNavAction passes courseEditRoute to NavController.n once it is invoked.
 */
package com.example.schedule.ui.week;

import androidx.navigation.NavController;

import com.example.schedule.ui.components.ExpandAnchor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExpandAnchorAction implements Function0 {
    public final ExpandAnchor expander;
    /**
     * Passed to expandFrom as is, with no conversion, unlike WeekClickAction, which turns an
     * entity colour through ColorKt.Color first.
     */
    public final long anchorColor;
    public final NavController nav;
    public final int semesterId;
    public final int selectedCourseId;

    public ExpandAnchorAction(ExpandAnchor expander, long anchorColor, NavController nav, int semesterId, int selectedCourseId) {
        this.expander = expander;
        this.anchorColor = anchorColor;
        this.nav = nav;
        this.semesterId = semesterId;
        this.selectedCourseId = selectedCourseId;
    }

    @Override
    public final Object invoke() {
        final ExpandAnchor expander = this.expander;
        final long anchorColor = this.anchorColor;
        final NavController nav = this.nav;
        final int semesterId = this.semesterId;
        final int selectedCourseId = this.selectedCourseId;
        // A new ScreenNavAction is made on every invoke, copying the ids captured at construction.
        ScreenNavAction screenNavAction = new ScreenNavAction(nav, semesterId, selectedCourseId);
        expander.expandFrom(anchorColor, screenNavAction);
        return Unit.INSTANCE;
    }
}
