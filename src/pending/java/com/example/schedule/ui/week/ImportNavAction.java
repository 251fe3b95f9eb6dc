/*
 * Builds a click handler that navigates the captured NavController to the route named import. All
 * four caseIndex branches do the same navigation and return Unit.INSTANCE, so any index value,
 * out-of-range ones included, gives the same behavior.
 */
package com.example.schedule.ui.week;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImportNavAction implements Function0 {
    public final NavController navController;
    public final int caseIndex;

    public ImportNavAction(NavController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {

        java.lang.Object obj;
        switch (caseIndex) {
            case 0:
                obj = Unit.INSTANCE;
                java.util.List list_0 = WeekScheduleScreenKt.weekLabels;
                // The route is a fixed string, so the navigation graph must have a destination
                // registered under exactly that name, or navigate throws at run time.
                navController.navigate("import");
                return obj;
            case 1:
                obj = Unit.INSTANCE;
                java.util.List list_1 = WeekScheduleScreenKt.weekLabels;
                navController.navigate("import");
                return obj;
            case 2:
                obj = Unit.INSTANCE;
                java.util.List list_2 = WeekScheduleScreenKt.weekLabels;
                navController.navigate("import");
                return obj;
            default:
                obj = Unit.INSTANCE;
                java.util.List list_3 = WeekScheduleScreenKt.weekLabels;
                navController.navigate("import");
                return obj;
        }

    }
}
