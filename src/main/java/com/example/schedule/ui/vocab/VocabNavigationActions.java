/*
 * Navigation callback whose mode chooses what happens. Modes 2, 3 and 4 navigate to a vocabHistory route.
 * Modes 0 and 1, and any other value, pop the back stack.
 */
package com.example.schedule.ui.vocab;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VocabNavigationActions implements Function0 {
    
    public final int mode;
    
    public final NavController navController;
    
    public VocabNavigationActions(NavController navController, int mode) {
        this.mode = mode;
        this.navController = navController;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                navController.popBackStack();
                return unit;
            case 1:
                navController.popBackStack();
                return unit;
            // The trailing number in the route is the only difference between the three history
            // entries; for example, mode 3 yields "vocabHistory/1".
            case 2:
                navController.navigate("vocabHistory/0");
                return unit;
            case 3:
                navController.navigate("vocabHistory/1");
                return unit;
            case 4:
                navController.navigate("vocabHistory/2");
                return unit;
            default:
                navController.popBackStack();
                return unit;
        }
    }
}
