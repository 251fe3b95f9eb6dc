/*
 * Wraps a click callback so that haptic feedback fires first. Variant 1 calls Haptics.heavy();
 * every other variant, including 0, 2, 3, 4 and out-of-range values, calls Haptics.light(). The
 * wrapped action then runs, and its result is dropped in favour of Unit.
 */
package com.example.schedule.ui.home;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickAction implements Function0 {
    public final int variant;
    /**
     * Must be non-null, because invoke calls it in every branch.
     */
    public final Function0 action;

    public HapticClickAction(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Function0 action = this.action;
        // Feedback comes before the action, so it still plays if the action throws.
        switch (variant) {
            case 0:
                {
                    Haptics.light();
                    action.invoke();
                    return unit;
                }
            case 1:
                {
                    // The only branch with the heavy effect.
                    Haptics.heavy();
                    action.invoke();
                    return unit;
                }
            case 2:
                {
                    Haptics.light();
                    action.invoke();
                    return unit;
                }
            case 3:
                {
                    Haptics.light();
                    action.invoke();
                    return unit;
                }
            case 4:
                {
                    Haptics.light();
                    action.invoke();
                    return unit;
                }
            default:
                {
                    Haptics.light();
                    action.invoke();
                    return unit;
                }
        }
    }
}
