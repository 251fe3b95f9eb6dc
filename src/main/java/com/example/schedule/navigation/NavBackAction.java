/*
 * Adapts a NavHostController to a no-argument Kotlin callback: each invocation calls popBackStack on the
 * controller captured at construction and returns Unit.
 */
package com.example.schedule.navigation;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callback that forwards to the captured navigation controller. */
public final class NavBackAction implements Function0<Unit> {
    public final NavHostController navController;

    public NavBackAction(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public Unit invoke() {
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
