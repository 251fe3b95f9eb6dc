/*
 * Closes a picker by playing a light haptic tap and writing false into the captured state; modes 0
 * to 2 have the same effect. Any other mode writes nothing and instead returns the state's value
 * as a float.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;
import com.example.schedule.util.WheelLogic;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticDismissAction implements Function0 {
    public final int mode;
    /**
     * Must hold a Boolean for modes 0 to 2 and a Number for other modes, because invoke writes or
     * casts it differently depending on mode.
     */
    public final MutableState visibleState;

    public HapticDismissAction(int i, MutableState mutableState) {
        this.mode = i;
        this.visibleState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        int i = this.mode;
        MutableState mutableState = this.visibleState;
        switch (i) {
            case 0:
                Haptics.tapLight();
                List list = WheelLogic.INSTANCE.getWeekdayLabels();
                mutableState.setValue(false);
                return unitValue;
            case 1:
                Haptics.tapLight();
                List list2 = WheelLogic.INSTANCE.getWeekdayLabels();
                mutableState.setValue(false);
                return unitValue;
            case 2:
                List list3 = WheelLogic.INSTANCE.getWeekdayLabels();
                Haptics.tapLight();
                mutableState.setValue(false);
                return unitValue;
            // Casts the state to Number, so pairing this mode with a Boolean state throws
            // ClassCastException. It returns a boxed Float, not Unit.
            default:
                return ((Number) mutableState.getValue()).floatValue();
        }
    }
}
