/*
 * Writes a fixed value into one MutableState, chosen by the variant: null for 0 and 2, true for 3,
 * and false for 1 and every other value. Nothing is read first, so calling it twice gives the same
 * result as calling it once.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvStateResetAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public NusvStateResetAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                mutableState.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                mutableState.setValue(null);
                return unit;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
