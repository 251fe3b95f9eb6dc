/*
 * Zero-argument callback that writes a fixed value, chosen by kind, into a MutableState. It writes
 * false for kind 0 and any kind above 2, null for kind 1 and true for kind 2. It never reads the
 * state first, so calling it twice gives the same result as calling it once.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogStateSetter implements Function0<Object> {
    public final int kind;
    public final MutableState state;

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                int defaultIndex = GamePlayScreenKt.defaultIndex;
                state.setValue(Boolean.FALSE);
                return u;
            }
            case 1: {
                int defaultIndex = GamePlayScreenKt.defaultIndex;
                // This kind needs a state whose type allows null.
                state.setValue(null);
                return u;
            }
            case 2: {
                int defaultIndex = GamePlayScreenKt.defaultIndex;
                state.setValue(Boolean.TRUE);
                return u;
            }
            default: {
                int defaultIndex = GamePlayScreenKt.defaultIndex;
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
