/*
 * Holds two untyped values whose meaning depends on the variant, and invoke casts them to match.
 * The pairs are a Function1 with the String to pass it, a Boolean state and a String state to
 * reset, or a FocusManager and a Function0. If the values do not fit the variant, the failure is a
 * ClassCastException when the callback runs, not at construction.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Small actions on two captured values:
 *
 *   variant=0  →  passes the captured string to a Function1
 *   variant=1  →  sets a Boolean state to false and clears a String state
 *   otherwise  →  clears focus, then runs a Function0
 */
public final class MultiActionCallback implements Function0<Unit> {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, variant, second. For example, (onQuery, 0, "abc") later calls
     * onQuery("abc").
     */
    public MultiActionCallback(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        switch (variant) {
            case 0:
                ((Function1<String, Unit>) first).invoke((String) second);
                break;
            case 1: {
                // Read for its class-initialisation side effect.
                float headerHeight = ScoreScreenKt.headerHeight;
                ((MutableState<Boolean>) first).setValue(Boolean.FALSE);
                ((MutableState<String>) second).setValue("");
                break;
            }
            default: {
                float headerHeight = ScoreScreenKt.headerHeight;
                ((FocusManager) first).clearFocus(false);
                ((Function0<Unit>) second).invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
