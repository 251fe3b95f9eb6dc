/*
 * Puts a light haptic tap in front of another no-argument action. All three variants behave the
 * same at runtime: tap first, then run the wrapped action, then return Unit.
 */
package com.example.schedule.ui.calendar;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticCallAction implements Function0 {

    // Selects which of the merged lambda bodies runs.
    public final int variant;

    public final Function0 action;

    public HapticCallAction(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The tap comes before the action, so it still fires if the action throws.
                Haptics.tapLight();
                this.action.invoke();
                return unit;
            case 1:
                Haptics.tapLight();
                this.action.invoke();
                return unit;
            default:
                float inset = CalendarScreenKt.cardInset;
                Haptics.tapLight();
                this.action.invoke();
                return unit;
        }
    }
}
