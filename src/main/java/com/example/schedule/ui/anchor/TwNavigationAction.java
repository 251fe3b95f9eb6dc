/*
 * Function0 callback whose action code, fixed at construction, picks one NavController call. Codes
 * 0 and 3 through 8 all call popBackStack. Codes 1 and 13 navigate to the route twStats, and
 * codes 2 and 14 to twSettings. Codes 9 through 12 pass routeForMode results, while 15 and every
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
                navController.popBackStack();
                return unit;
            case 1:
                navController.navigate("twStats");
                return unit;
            case 2:
                navController.navigate("twSettings");
                return unit;
            case 3:
                navController.popBackStack();
                return unit;
            case 4:
                navController.popBackStack();
                return unit;
            case 5:
                navController.popBackStack();
                return unit;
            case 6:
                navController.popBackStack();
                return unit;
            case 7:
                navController.popBackStack();
                return unit;
            case 8:
                navController.popBackStack();
                return unit;
            case 9:
                // The mode is the code minus 9, so code 11 asks routeForMode for mode 2 and code
                // 12 asks for mode 3.
                navController.navigate(Screen.Companion.routeForMode(0));
                return unit;
            case 10:
                navController.navigate(Screen.Companion.routeForMode(1));
                return unit;
            case 11:
                navController.navigate(Screen.Companion.routeForMode(2));
                return unit;
            case 12:
                navController.navigate(Screen.Companion.routeForMode(3));
                return unit;
            case 13:
                navController.navigate("twStats");
                return unit;
            case 14:
                navController.navigate("twSettings");
                return unit;
            case 15:
                Haptics.tap();
                navController.navigate("vocabClassic");
                return unit;
            // Every unmatched code, including negatives and values above 15, calls Haptics.tap and
            // then navigates to twArticles.
            default:
                Haptics.tap();
                navController.navigate("twArticles");
                return unit;
        }
    }
}
