/*
 * Binds one fixed index to a click: invoking it stores that index in the shared MutableState, then
 * reports the same index to callback.
 */
package com.example.schedule.ui.edit;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectAndNotifyAction implements Function0 {
    public final int index;
    public final Function1 callback;
    public final MutableState state;

    /**
     * Parameter order is index, state, callback, which differs from the field order.
     */
    public SelectAndNotifyAction(int i, MutableState mutableState, Function1 function1) {
        this.index = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // The state is written first, so the new index is already stored when the callback runs.
        this.state.setValue(Integer.valueOf(i));
        this.callback.invoke(Integer.valueOf(i));
        return Unit.INSTANCE;
    }
}
