/*
 * Submit callback that reads two text states and a toggle at the moment it is clicked and hands
 * them to a three-argument action. The states are read inside invoke rather than at construction,
 * so the action always gets their current values. Both kinds run identical steps.
 */
package com.example.schedule.ui.imports;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class SubmitAction implements Function0 {
    public final int kind;
    public final Function3 action;
    public final MutableState firstTextState;
    public final MutableState secondTextState;
    public final MutableState toggleState;

    public SubmitAction(Function3 action, MutableState firstTextState, MutableState secondTextState,
            MutableState toggleState, int kind) {
        this.kind = kind;
        this.action = action;
        this.firstTextState = firstTextState;
        this.secondTextState = secondTextState;
        this.toggleState = toggleState;
    }

        @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function3 action = this.action;
        // The MutableState fields are read through State locals, since this callback only reads
        // them and never writes.
        State toggleState = this.toggleState;
        State secondTextState = this.secondTextState;
        State firstTextState = this.firstTextState;
        switch (kind) {
            case 0: {
                Haptics.tapLight();
                List items = ImportScreenKt.itemList;
                // The first text goes through StringsKt.c0 and toString before use, while the
                // second text is passed exactly as stored.
                String trimmedText = StringsKt.c0((String) firstTextState.getValue()).toString();
                String secondText = (String) secondTextState.getValue();
                // toggleState must hold a non-null Boolean for the unboxing, and both text states
                // must hold Strings. Otherwise a cast throws before the action runs, though the
                // haptic tap has already played.
                boolean toggle = ((Boolean) toggleState.getValue()).booleanValue();
                // The arguments go in the order first text, second text, toggle, and the action
                // must accept them in that order.
                action.invoke(trimmedText, secondText, toggle);
                break;
            }
            default: {
                Haptics.tapLight();
                List items = ImportScreenKt.itemList;
                String trimmedText = StringsKt.c0((String) firstTextState.getValue()).toString();
                String secondText = (String) secondTextState.getValue();
                boolean toggle = ((Boolean) toggleState.getValue()).booleanValue();
                action.invoke(trimmedText, secondText, toggle);
                break;
            }
        }
        return unit;
    }
}
