/*
 * Function0 callback whose action code, fixed at construction, picks one NavController call. Codes
 * 0 and 3 through 8 all call o. Codes 1 and 13 pass the route twStats to NavController.n, and
 * codes 2 and 14 pass twSettings. Codes 9 through 12 pass routeForMode results, while 15 and every
 * unmatched code first call Haptics.tap and then pass vocabClassic or twArticles respectively.
 */
package com.example.schedule.ui.anchor;

import androidx.navigation.NavController;

import com.example.schedule.navigation.Screen;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TwNavigationAction implements Function0 {
    public final int action;
    public final NavController navController;

    /**
     * The action code is the second parameter, so (nav, 10) selects the routeForMode(1) branch.
     */
    public TwNavigationAction(NavController navController, int action) {
        this.action = action;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int action = this.action;
        NavController navController = this.navController;
        switch (action) {
            case 0:
                navController.o();
                return unit;
            case 1:
                NavController.n(navController, "twStats", null, 6);
                return unit;
            case 2:
                NavController.n(navController, "twSettings", null, 6);
                return unit;
            case 3:
                navController.o();
                return unit;
            case 4:
                navController.o();
                return unit;
            case 5:
                navController.o();
                return unit;
            case 6:
                navController.o();
                return unit;
            case 7:
                navController.o();
                return unit;
            case 8:
                navController.o();
                return unit;
            case 9:
                // The mode is the code minus 9, so code 11 asks routeForMode for mode 2 and code
                // 12 asks for mode 3.
                NavController.n(navController, Screen.Companion.routeForMode(0), null, 6);
                return unit;
            case 10:
                NavController.n(navController, Screen.Companion.routeForMode(1), null, 6);
                return unit;
            case 11:
                NavController.n(navController, Screen.Companion.routeForMode(2), null, 6);
                return unit;
            case 12:
                NavController.n(navController, Screen.Companion.routeForMode(3), null, 6);
                return unit;
            case 13:
                NavController.n(navController, "twStats", null, 6);
                return unit;
            case 14:
                NavController.n(navController, "twSettings", null, 6);
                return unit;
            case 15:
                Haptics.tap();
                NavController.n(navController, "vocabClassic", null, 6);
                return unit;
            // Every unmatched code, including negatives and values above 15, calls Haptics.tap and
            // then hands twArticles to n.
            default:
                Haptics.tap();
                NavController.n(navController, "twArticles", null, 6);
                return unit;
        }
    }
}
