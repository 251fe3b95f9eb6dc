/*
 * Handles a chosen index by forwarding it to callback and then writing false into the shared
 * MutableState.
 */
package com.example.schedule.ui.edit;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectIndexAction implements Function1 {
    public final Function1 callback;
    public final MutableState state;

    public SelectIndexAction(MutableState mutableState, Function1 function1) {
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer; anything else throws before either the callback
        // or the state write happens.
        int index = ((Integer) obj).intValue();
        this.callback.invoke(Integer.valueOf(index));
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
