/*
 * Writes one fixed value into a captured MutableState when invoked, with the value chosen by kind
 * from 29 numbered cases plus a default. Most kinds set Boolean TRUE or FALSE, kinds 0 and 20 set
 * null, and kind 1 flips the current Boolean. A light haptic tap fires only for kinds 0, 9, 11,
 * 24, 26 and 28, always before the write.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeekToggleAction implements Function0 {
    // Selects which value is written to the state.
    public final int kind;
    /**
     * Its value type depends on which kinds are used with it; kind 1 requires it to hold a
     * non-null Boolean.
     */
    public final MutableState state;

    public WeekToggleAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                Haptics.tapLight();
                // Writes null rather than FALSE, so this kind fits a state that holds an object or
                // null.
                state.setValue(null);
                return unit;
            case 1:
                // Reads, unboxes and negates the current value, so TRUE becomes FALSE and FALSE
                // becomes TRUE. A null value throws NullPointerException on unboxing, and a
                // non-Boolean throws ClassCastException.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.TRUE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue(Boolean.TRUE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                // Kinds 9, 11, 24, 26 and 28 pair the tap with setting TRUE. Other TRUE kinds,
                // such as 3 or 5, set it without a tap.
                Haptics.tapLight();
                state.setValue(Boolean.TRUE);
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                Haptics.tapLight();
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                state.setValue(Boolean.TRUE);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                state.setValue(Boolean.TRUE);
                return unit;
            case 20:
                // Same write as kind 0, but without the haptic tap.
                state.setValue(null);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(Boolean.TRUE);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                Haptics.tapLight();
                state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                Haptics.tapLight();
                state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                Haptics.tapLight();
                state.setValue(Boolean.TRUE);
                return unit;
            default:
                // Any kind above 28, or any negative kind, lands here and sets FALSE.
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
