/*
 * One-argument callback that stores the value it receives into a MutableFloatState and returns
 * Unit. All six mode branches do the same store, so mode has no effect on the result.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetFloatStateAction implements Function1 {
    public final int mode;
    /**
     * Receives every value passed in; nothing here clamps or rounds it.
     */
    public final MutableFloatState state;

    public SetFloatStateAction(MutableFloatState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        MutableFloatState state = this.state;
        switch (mode) {
            case 0:
                // The argument is cast to Float and unboxed. A null argument throws
                // NullPointerException, and a non-Float such as an Integer throws
                // ClassCastException.
                state.setFloatValue((Float) value);
                return unit;
            case 1:
                state.setFloatValue((Float) value);
                return unit;
            case 2:
                state.setFloatValue((Float) value);
                return unit;
            case 3:
                state.setFloatValue((Float) value);
                return unit;
            case 4:
                state.setFloatValue((Float) value);
                return unit;
            default:
                state.setFloatValue((Float) value);
                return unit;
        }
    }
}
