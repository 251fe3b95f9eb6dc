/*
 * Passes a course edit route, built from the captured semester and course ids, to NavController.n
 * when invoked. ExpandAnchorAction creates a new instance each time and hands it to
 * ExpandAnchor.expandFrom.
 */
package com.example.schedule.ui.week;

import androidx.navigation.NavController;

import com.example.schedule.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenNavAction implements Function0 {
    public final NavController nav;
    public final int semesterId;
    public final int selectedCourseId;

    public ScreenNavAction(NavController nav, int semesterId, int selectedCourseId) {
        this.nav = nav;
        this.semesterId = semesterId;
        this.selectedCourseId = selectedCourseId;
    }

    @Override
    public final Object invoke() {
        final NavController nav = this.nav;
        final int semesterId = this.semesterId;
        final int selectedCourseId = this.selectedCourseId;
        // The first courseEditRoute argument is null here, whereas WeekDeleteCopyAction passes a
        // course id in that slot and null for both ids.
        nav.navigate(Screen.courseEditRoute(null, semesterId, selectedCourseId));
        return Unit.INSTANCE;
    }
}
