/*
 * Writes a fixed value into a MutableState when called, with kind choosing the value. Kinds 0 to
 * 16 and 18 set TRUE, 24 sets null, and every other kind sets FALSE, including the default for
 * kinds above 28. Only 17 and 18 also give a light haptic tap, and they do it before writing.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagLambda implements Function0<Unit> {
    // Selects which value is written to the state.
    public final int kind;
    /**
     * Writes go through the snapshot state, so composables reading it recompose after a change.
     * Because kind 24 stores null instead of a Boolean, any code reading this state must handle
     * null.
     */
    public final MutableState state;

    public SetFlagLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // Kinds 0 to 16 behave the same: each only sets TRUE, so which of them is used
                // makes no difference to the effect.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                // The tap fires on every call, even when the state already holds FALSE.
                Haptics.tapLight();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                // This mirrors case 17 with TRUE. These two are the only kinds here with haptic
                // feedback.
                Haptics.tapLight();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                // Kinds 19 to 23 and 25 to 28 all write FALSE, the same as the default.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                // This is the only case that stores null rather than a Boolean.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
