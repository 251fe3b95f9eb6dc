/*
 * Zero-argument callback that writes a fixed value, chosen by kind, into a MutableState. It writes
 * false for kind 0 and any kind above 2, null for kind 1 and true for kind 2. It never reads the
 * state first, so calling it twice gives the same result as calling it once.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogStateSetter implements Function0<Unit> {
    public final int kind;
    public final MutableState state;

    @Override
    public final Unit invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                state.setValue(Boolean.FALSE);
                return u;
            }
            case 1: {
                // This kind needs a state whose type allows null.
                state.setValue(null);
                return u;
            }
            case 2: {
                state.setValue(Boolean.TRUE);
                return u;
            }
            default: {
                state.setValue(Boolean.FALSE);
                return u;
            }
        }
    }

    public DialogStateSetter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }
}
