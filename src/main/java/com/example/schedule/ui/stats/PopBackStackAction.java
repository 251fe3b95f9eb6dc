/*
 * Function0 callback bound to one NavController. Each invoke calls that controller's popBackStack method once
 * and returns Unit.INSTANCE; the callback keeps no other state.
 */
package com.example.schedule.ui.stats;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopBackStackAction implements Function0 {
    public final NavController navController;

    public PopBackStackAction(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
