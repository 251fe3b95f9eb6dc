/*
 * Navigation callback whose mode chooses what happens. Modes 2, 3 and 4 pass a vocabHistory route
 * to NavController.n with the flag value 6. Modes 0 and 1, and any other value, call
 * navController.o().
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
                navController.o();
                return unit;
            case 1:
                navController.o();
                return unit;
            // The trailing number in the route is the only difference between the three history
            // entries; for example, mode 3 yields "vocabHistory/1".
            case 2:
                NavController.n(navController, "vocabHistory/0", null, 6);
                return unit;
            case 3:
                NavController.n(navController, "vocabHistory/1", null, 6);
                return unit;
            case 4:
                NavController.n(navController, "vocabHistory/2", null, 6);
                return unit;
            default:
                navController.o();
                return unit;
        }
    }
}
