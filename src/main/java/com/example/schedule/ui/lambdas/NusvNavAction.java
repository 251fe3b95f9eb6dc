/*
 * A callback on a stored NavController. The variant picks both the call made and whether
 * Haptics.tapLight fires first. Variants 0 through 3 all call popBackStack(), with haptics only for 0 and 3.
 * Every other variant taps and then passes the route string gameAvatarEdit to NavController.navigate.
 */
package com.example.schedule.ui.lambdas;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvNavAction implements Function0 {
    public final int variant;
    public final NavController navController;

    public NusvNavAction(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Haptics.tapLight();
                this.navController.popBackStack();
                return unit;
            case 1:
                this.navController.popBackStack();
                return unit;
            case 2:
                this.navController.popBackStack();
                return unit;
            case 3:
                Haptics.tapLight();
                this.navController.popBackStack();
                return unit;
            // Negative variants also land here.
            default:
                Haptics.tapLight();
                this.navController.navigate("gameAvatarEdit");
                return unit;
        }
    }
}
