/*
 * Calls popBackStack on the held NavController when invoked; variant 0 plays a light haptic tap first, and
 * any other variant skips the tap.
 */
package com.example.schedule.ui.edit;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0 {
    public final int variant;
    public final NavController navController;

    public NavigateBackAction(NavController navController, int i) {
        this.variant = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        NavController navController = this.navController;
        switch (this.variant) {
            case 0:
                Haptics.tapLight();
                navController.popBackStack();
                return Unit.INSTANCE;
            // SaveCourseAction builds this with variant 1 because it has already tapped, so no
            // second tap occurs.
            default:
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
