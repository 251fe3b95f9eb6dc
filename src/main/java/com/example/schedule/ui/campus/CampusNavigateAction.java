/*
 * A click action that plays a light haptic tap and then calls the captured NavController, with the
 * call chosen by identity. Cases 0 to 3 all pop the back stack. Cases 4 to 6 and the default
 * navigate to a route.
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
                campusCreateNavController.popBackStack();
                return unit;
            case 1:
                Haptics.tapLight();
                campusCreateNavController.popBackStack();
                return unit;
            case 2:
                Haptics.tapLight();
                campusCreateNavController.popBackStack();
                return unit;
            case 3:
                Haptics.tapLight();
                campusCreateNavController.popBackStack();
                return unit;
            case 4:
                Haptics.tapLight();
                // The trailing null and 6 are the same in all four routed calls; only the route
                // string varies.
                campusCreateNavController.navigate("campusFavorites");
                return unit;
            case 5:
                Haptics.tapLight();
                campusCreateNavController.navigate("campusSearch");
                return unit;
            case 6:
                Haptics.tapLight();
                campusCreateNavController.navigate("campusMe");
                return unit;
            default:
                Haptics.tapLight();
                campusCreateNavController.navigate("campusHot");
                return unit;
        }
    }
}
