/*
 * Action that writes a fixed integer into an int state. Both branches do the same write, so
 * variant does not change behaviour.
 */
package com.example.schedule.ui.ink;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetIntAction implements Function0 {
    public final int variant;
    public final int value;
    public final MutableIntState target;

    /**
     * Arguments are value, target, variant. For example, SetIntAction(2, s, 1) sets s to 2 on
     * every call.
     */
    public SetIntAction(int i, MutableIntState mutableIntState, int i2) {
        this.variant = i2;
        this.value = i;
        this.target = mutableIntState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        int i2 = this.value;
        MutableIntState mutableIntState = this.target;
        switch (i) {
            case 0:
                mutableIntState.setIntValue(i2);
                return unit;
            default:
                mutableIntState.setIntValue(i2);
                return unit;
        }
    }
}
