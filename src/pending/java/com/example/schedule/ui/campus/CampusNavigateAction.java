/*
 * A click action that plays a light haptic tap and then calls the captured NavController, with the
 * call chosen by identity. Cases 0 to 3 all call o() with no arguments. Cases 4 to 6 and the
 * default pass a route string to the static NavController.n, with null and 6 as the other
 * arguments.
 */
package com.example.schedule.ui.campus;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CampusNavigateAction implements Function0 {
    /**
     * Values 0 to 3 behave the same. Values 4, 5 and 6 map to campusFavorites, campusSearch and
     * campusMe, and any other value maps to campusHot.
     */
    public final int identity;
    public final NavController $navController;

    public CampusNavigateAction(NavController $navController, int identity) {
        this.identity = identity;
        this.$navController = $navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int identity = this.identity;
        NavController campusCreateNavController = this.$navController;
        switch (identity) {
            case 0:
                Haptics.tapLight();
                campusCreateNavController.o();
                return unit;
            case 1:
                Haptics.tapLight();
                campusCreateNavController.o();
                return unit;
            case 2:
                Haptics.tapLight();
                campusCreateNavController.o();
                return unit;
            case 3:
                Haptics.tapLight();
                campusCreateNavController.o();
                return unit;
            case 4:
                Haptics.tapLight();
                // The trailing null and 6 are the same in all four routed calls; only the route
                // string varies.
                NavController.n(campusCreateNavController, "campusFavorites", null, 6);
                return unit;
            case 5:
                Haptics.tapLight();
                NavController.n(campusCreateNavController, "campusSearch", null, 6);
                return unit;
            case 6:
                Haptics.tapLight();
                NavController.n(campusCreateNavController, "campusMe", null, 6);
                return unit;
            default:
                Haptics.tapLight();
                NavController.n(campusCreateNavController, "campusHot", null, 6);
                return unit;
        }
    }
}
