/*
 * A click callback that writes a fixed index into a shared MutableState, so anything reading that
 * state sees the new selection.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectIndexAction implements Function0 {
    public final int $index;
    public final MutableState $selected$delegate;

    public SelectIndexAction(int index, MutableState selected) {
        super();
        this.$index = index;
        this.$selected$delegate = selected;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Autoboxed to Integer because the state holds objects; invoking it again writes the same
        // value again.
        Integer index = this.$index;
        this.$selected$delegate.setValue(index);
        return Unit.INSTANCE;
    }
}
