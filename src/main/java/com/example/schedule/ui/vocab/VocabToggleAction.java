/*
 * Small mutator over one MutableState. Modes 0 to 2 flip a Boolean value, with mode 0 also giving
 * a haptic tap. Mode 3 sets the value to TRUE, and any other mode sets it to null.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VocabToggleAction implements Function0 {
    
    public final int mode;
    
    public final MutableState state;
    
    public VocabToggleAction(int mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                Haptics.tap();
                // Unboxing the current value means the state must hold a non-null Boolean in the
                // flip modes; a null left by the default mode would throw here.
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 1:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 2:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 3:
                state.setValue(Boolean.TRUE);
                return unit;
            default:
                state.setValue(null);
                return unit;
        }
    }
}
