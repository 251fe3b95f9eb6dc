/*
 * Click handler that gives a light haptic tap and then sets the widget skin on the view model to a
 * number chosen by $kind. The mapping is not the identity: $kind values run in one sequence, while
 * the skin numbers they pick jump between one-digit and two-digit values. Adding or reordering
 * cases therefore needs care.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelIndexSelector implements Function0 {
    /**
     * Selects the skin number. Values from 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default and sets 6.
     */
    public final int $kind;
    /**
     * Receives every setWidgetSkin call; each click sets exactly one skin number.
     */
    public final SettingsViewModel viewModel;

    public ViewModelIndexSelector(SettingsViewModel viewModel, int kind) {
        this.$kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            // $kind 0 sets skin 0, the only case where both numbers match.
            case 0:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(0);
                return unit;
            // $kind 1 through 10 set skins 10 through 19, so the skin is $kind plus 9; for
            // example, $kind 4 sets 13.
            case 1:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(10);
                return unit;
            case 2:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(11);
                return unit;
            case 3:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(12);
                return unit;
            case 4:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(13);
                return unit;
            case 5:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(14);
                return unit;
            case 6:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(15);
                return unit;
            case 7:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(16);
                return unit;
            case 8:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(17);
                return unit;
            case 9:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(18);
                return unit;
            case 10:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(19);
                return unit;
            // $kind 11 drops back to skin 1 before the two-digit run continues.
            case 11:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(1);
                return unit;
            // $kind 12 through 21 set skins 20 through 29, the skin being $kind plus 8; for
            // example, $kind 17 sets 25.
            case 12:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(20);
                return unit;
            case 13:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(21);
                return unit;
            case 14:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(22);
                return unit;
            case 15:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(23);
                return unit;
            case 16:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(24);
                return unit;
            case 17:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(25);
                return unit;
            case 18:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(26);
                return unit;
            case 19:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(27);
                return unit;
            case 20:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(28);
                return unit;
            case 21:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(29);
                return unit;
            // $kind 22 drops back to skin 2.
            case 22:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(2);
                return unit;
            // $kind 23 through 25 set skins 30 through 32, the skin being $kind plus 7.
            case 23:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(30);
                return unit;
            case 24:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(31);
                return unit;
            case 25:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(32);
                return unit;
            // $kind 26 through 28 set skins 3 through 5, the skin being $kind minus 23; for
            // example, $kind 27 sets 4.
            case 26:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(3);
                return unit;
            case 27:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(4);
                return unit;
            case 28:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(5);
                return unit;
            // Reached by $kind 29 and above and by any negative $kind, all of which set skin 6.
            default:
                Haptics.tapLight();
                this.viewModel.setWidgetSkin(6);
                return unit;
        }
    }
}
