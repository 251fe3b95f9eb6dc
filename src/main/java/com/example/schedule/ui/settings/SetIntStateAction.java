/*
 * Click handler that gives a light haptic tap and then stores a fixed integer into a
 * MutableIntState. All three mode branches do exactly the same thing, so mode does not change the
 * outcome.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableIntState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetIntStateAction implements Function0 {
    public final int mode;
    /**
     * Written on every invoke(), so repeated clicks store the same number; a handler built with 2
     * always sets the state to 2.
     */
    public final int value;
    public final MutableIntState state;

    public SetIntStateAction(int value, MutableIntState state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        int value = this.value;
        MutableIntState state = this.state;
        switch (mode) {
            case 0:
                // The tap happens before the write.
                Haptics.tapLight();
                state.setIntValue(value);
                return unit;
            case 1:
                Haptics.tapLight();
                state.setIntValue(value);
                return unit;
            default:
                Haptics.tapLight();
                state.setIntValue(value);
                return unit;
        }
    }
}
