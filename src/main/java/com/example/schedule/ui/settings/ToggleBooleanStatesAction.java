/*
 * Zero-argument handler that updates two boolean Compose states according to mode. Mode 0 may
 * clear the target, modes 1 and 2 move a true flag from source to target, and any other mode
 * clears both.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleBooleanStatesAction implements Function0 {
    public final int mode;
    /**
     * Read only in mode 0, where it must hold a Boolean; a null or non-Boolean value makes the
     * cast or unboxing throw.
     */
    public final MutableState sourceState;
    public final MutableState targetState;

    public ToggleBooleanStatesAction(int mode, MutableState sourceState, MutableState targetState) {
        this.mode = mode;
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        MutableState targetState = this.targetState;
        MutableState sourceState = this.sourceState;
        switch (mode) {
            case 0:
                // Clear the target only while the source is not set
                if (!((Boolean) sourceState.getValue()).booleanValue()) {
                    Boolean off = Boolean.FALSE;
                    targetState.setValue(off);
                }
                return unit;
            case 1:
                // Source is cleared before target is set, so after this branch source is false and
                // target is true.
                sourceState.setValue(Boolean.FALSE);
                targetState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                sourceState.setValue(Boolean.FALSE);
                targetState.setValue(Boolean.TRUE);
                return unit;
            // Any mode above 2 or below 0 lands here; mode 3, for example, sets both states to
            // false.
            default:
                Boolean off = Boolean.FALSE;
                sourceState.setValue(off);
                targetState.setValue(off);
                return unit;
        }
    }
}
