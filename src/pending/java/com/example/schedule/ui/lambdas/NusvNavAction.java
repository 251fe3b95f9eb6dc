/*
 * A callback on a stored NavController. The variant picks both the call made and whether
 * Haptics.tapLight fires first. Variants 0 through 3 all call o(), with haptics only for 0 and 3.
 * Every other variant taps and then passes the route string gameAvatarEdit to NavController.n.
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
                this.navController.o();
                return unit;
            case 1:
                this.navController.o();
                return unit;
            case 2:
                this.navController.o();
                return unit;
            case 3:
                Haptics.tapLight();
                this.navController.o();
                return unit;
            // Negative variants also land here.
            default:
                Haptics.tapLight();
                NavController.n(this.navController, "gameAvatarEdit", null, 6);
                return unit;
        }
    }
}
