/*
 * Click callback that performs one of several navigation steps on a stored NavController, picked
 * by kind at creation, and always returns Unit.
 */
package com.example.schedule.ui.imports;

import androidx.navigation.NavController;

import com.example.schedule.navigation.Screen;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final NavController navController;

    public NavigationAction(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

        @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        NavController navController = this.navController;
        // Kind 0 and any value above 2 give a light haptic tap before calling o; kind 2 calls o
        // without the tap.
        switch (kind) {
            case 0:
                Haptics.tapLight();
                navController.o();
                break;
            case 1:
                // Kind 1 is the only branch that builds a route, which it passes to
                // NavController.n together with null and 6.
                NavController.n(navController, Screen.Companion.createRoute(null, null, null, 7), null, 6);
                break;
            case 2:
                navController.o();
                break;
            default:
                Haptics.tapLight();
                navController.o();
                break;
        }
        return unit;
    }
}
