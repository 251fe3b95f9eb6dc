/*
 * Taps haptics and then passes a new UiStateIntUpdater, built from the stored value, to the held
 * function; variant 0 builds it with 0 and any other variant with 3.
 */
package com.example.schedule.ui.edit;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

public final class HapticInvokeAction implements Function0 {
    public final int variant;

    public final KFunction function;
    public final int value;

    /**
     * Parameter order is function, value, variant.
     */
    public HapticInvokeAction(KFunction kFunction, int i, int i2) {
        this.variant = i2;
        this.value = i;
        this.function = kFunction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The stored KFunction is cast to Function1 on each call, so it must implement
                // Function1; otherwise invoke throws ClassCastException after the tap has already
                // played.
                Haptics.tapLight();
                ((Function1) this.function).invoke(new UiStateIntUpdater(this.value, 0));
                return Unit.INSTANCE;
            default:
                Haptics.tapLight();
                ((Function1) this.function).invoke(new UiStateIntUpdater(this.value, 3));
                return Unit.INSTANCE;
        }
    }
}
