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
        // Kind 0 and any value above 2 give a light haptic tap before popping the back stack; kind 2 pops
        // without the tap.
        switch (kind) {
            case 0:
                Haptics.tapLight();
                navController.popBackStack();
                break;
            case 1:
                // Kind 1 is the only branch that builds a route, which it navigates to.
                navController.navigate(Screen.CourseEdit.INSTANCE.createRoute(null, null, null));
                break;
            case 2:
                navController.popBackStack();
                break;
            default:
                Haptics.tapLight();
                navController.popBackStack();
                break;
        }
        return unit;
    }
}
