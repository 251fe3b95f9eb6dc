/*
 * Closes or opens a Boolean MutableState flag with no haptic feedback: $kind 0 writes false, and
 * any other value writes true.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetter implements Function0 {
    public final int $kind;
    /**
     * Shared with whoever reads the flag; every call overwrites it whatever its current value.
     */
    public final MutableState state;

    public FlagSetter(int kind, MutableState state) {
        this.$kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return unit;
            default:
                this.state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
