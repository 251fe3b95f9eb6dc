/*
 * Writes a Boolean into a shared MutableState when invoked, with variant choosing between a haptic
 * tap plus true, true without a tap, or false.
 */
package com.example.schedule.ui.edit;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public SetFlagAction(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        switch (this.variant) {
            // The tap comes before the write and fires even when the state already holds true.
            case 0:
                Haptics.tapLight();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 writes false.
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
