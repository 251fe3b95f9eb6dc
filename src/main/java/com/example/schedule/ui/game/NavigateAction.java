/*
 * Runs one navigation step when invoked as a Function0, and the index fixed at construction
 * chooses the step. Indexes 1 to 5 and 7 pass a route string to NavController.n. Index 0, index 6
 * and every other value call o on the controller. Only index 6 plays a light haptic tap first.
 * Every branch returns Unit.
 */
package com.example.schedule.ui.game;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Navigation click handler; the index selects the target route or a back navigation. */
public final class NavigateAction implements Function0 {
    public final int index;
    public final NavController navController;

    public NavigateAction(NavController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        NavController navController = this.navController;
        // Indexes 1 and 7 pass the same "gameAvatarEdit" route. Negative indexes fall into the
        // default branch along with those above 7.
        switch (index) {
            case 0:
                navController.popBackStack();
                return unit;
            case 1:
                // Every route call passes null and 6 alongside the route, so a new case should
                // keep those two arguments the same.
                navController.navigate("gameAvatarEdit");
                return unit;
            case 2:
                navController.navigate("gomoLobby");
                return unit;
            case 3:
                navController.navigate("liarLobby");
                return unit;
            case 4:
                navController.navigate("nusvLobby");
                return unit;
            case 5:
                navController.navigate("emuLobby");
                return unit;
            // The haptic tap comes before o, so it plays even if o throws, and case 0 reaches o
            // without any tap.
            case 6:
                Haptics.tapLight();
                navController.popBackStack();
                return unit;
            case 7:
                navController.navigate("gameAvatarEdit");
                return unit;
            default: {
                navController.popBackStack();
                return unit;
            }
        }
    }
}
