/*
 * Writes the current wall-clock time into a shared MutableLongState each time it is invoked, so
 * code that reads the same state gets fresh millis. The argument, named frameTime, is ignored, and
 * the stored value is always System.currentTimeMillis(). Every variant runs the same write, so
 * instances with different variant numbers behave identically.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClockTickUpdater implements Function1 {
    public final int $switch;
    /**
     * Owned by the caller; this class only sets it and never reads it.
     */
    public final MutableLongState clock;

    public ClockTickUpdater(MutableLongState clock, int variant) {
        super();
        this.$switch = variant;
        this.clock = clock;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object frameTime) {
        MutableLongState mutableLongState = this.clock;
        switch (this.$switch) {
            case 0:
                // The previous value is simply overwritten. Two calls within the same millisecond
                // store the same number.
                mutableLongState.setLongValue(System.currentTimeMillis());
                return Unit.INSTANCE;
            case 1:
                mutableLongState.setLongValue(System.currentTimeMillis());
                return Unit.INSTANCE;
            case 2:
                mutableLongState.setLongValue(System.currentTimeMillis());
                return Unit.INSTANCE;
            case 3:
                mutableLongState.setLongValue(System.currentTimeMillis());
                return Unit.INSTANCE;
            case 4:
                mutableLongState.setLongValue(System.currentTimeMillis());
                return Unit.INSTANCE;
            case 5:
                mutableLongState.setLongValue(System.currentTimeMillis());
                return Unit.INSTANCE;
            default:
                mutableLongState.setLongValue(System.currentTimeMillis());
                return Unit.INSTANCE;
        }
    }
}
