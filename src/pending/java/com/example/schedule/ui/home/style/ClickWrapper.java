/*
 * Click callback whose behaviour is chosen by classId. Ids 0 to 2 fire a light haptic tap and then
 * run the stored Function0, while ids 3 and 4 run it with no haptic. Any other id treats the
 * stored object as HomeStyleActions and runs its pickDate after the tap.
 */
package com.example.schedule.ui.home.style;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickWrapper implements Function0 {
    public final int classId;
    public final Object colors;

    public ClickWrapper(int classId, Object colors) {
        this.classId = classId;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.classId;
        Object target = this.colors;
        switch (kind) {
            case 0:
                Function0 action = (Function0) target;
                // reading the field makes sure HomeStyleKt is initialised
                float spacing = HomeStyleKt.BaseSpacing;
                // The tap happens before the action runs, so the feedback is given even if the
                // action then throws.
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 1:
                Function0 callback = (Function0) target;
                float unusedSpacing = HomeStyleKt.BaseSpacing;
                Haptics.tapLight();
                callback.invoke();
                return unit;
            case 2:
                Function0 handler = (Function0) target;
                Haptics.tapLight();
                handler.invoke();
                return unit;
            case 3:
                ((Function0) target).invoke();
                return unit;
            case 4:
                ((Function0) target).invoke();
                return unit;
            // A target that is not a HomeStyleActions, given with an id outside 0 to 4, fails here
            // with a ClassCastException.
            default:
                HomeStyleActions homeStyleActions = (HomeStyleActions) target;
                Haptics.tapLight();
                homeStyleActions.pickDate.invoke();
                return unit;
        }
    }
}
