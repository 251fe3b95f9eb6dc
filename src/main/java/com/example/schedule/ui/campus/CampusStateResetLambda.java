/*
 * Clears a captured state each time it is called. Kind 0 treats it as a boolean flag and stores
 * false, while kinds 1, 2 and all others store null, so those states must accept null.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets a state: kind 0 to false, every other kind to null.
 */
public final class CampusStateResetLambda implements Function0 {

    /**
     * Only 0 is distinguished; for example, kinds 1 and 7 behave the same.
     */
    public final int kind;
    public final MutableState state;

    public CampusStateResetLambda(int kind, MutableState mutableState) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MutableState mutableState = state;
        switch (kind) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(null);
                return unit;
            case 2:
                mutableState.setValue(null);
                return unit;
            default:
                mutableState.setValue(null);
                return unit;
        }
    }
}
