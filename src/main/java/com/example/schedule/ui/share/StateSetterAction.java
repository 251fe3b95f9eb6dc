/*
 * One Function0 class backs many UI callbacks, each writing a fixed value into a single
 * MutableState chosen by kind. Kinds 0, 7, 9 and 10 write FALSE; kinds 3, 4, 6 and 8 write TRUE;
 * kinds 1 and 2 write the strings "paste" and "nickname"; kind 5 and any other kind write null.
 * Only kinds 0, 4, 5 and 8 click haptics first.
 */
package com.example.schedule.ui.share;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetterAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The untyped MutableState accepts any object, so each caller must pair a kind with a
        // state whose type fits the value that kind writes.
        switch (this.kind) {
            case 0:
                Haptics.click();
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                state.setValue("paste");
                return Unit.INSTANCE;
            case 2:
                state.setValue("nickname");
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                Haptics.click();
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                Haptics.click();
                state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                Haptics.click();
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
