/*
 * Click action that delivers a fixed int either by storing it in a MutableState or by calling a
 * one-argument callback. The constructor used decides which.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stores the value in a state (variant 0) or passes it to a callback. */
public final class ValueSelectAction implements Function0 {
    /**
     * Held as Object because its type depends on which constructor ran; invoke casts it back
     * according to variant.
     */
    public final Object target;
    public final int value;
    public final int variant;


    public ValueSelectAction(int value, MutableState target) {
        variant = 0;
        this.value = value;
        this.target = target;
    }

    public ValueSelectAction(int value, Function1 target) {
        variant = 1;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Unit result = Unit.INSTANCE;
                MutableState state = (MutableState) target;
                int selected = value;
                List filters = TwWordListScreenKt.filterOptions;
                // This branch gives no haptic tap. The value is stored boxed as an Integer, so
                // readers of the state must expect an Integer.
                state.setValue(Integer.valueOf(selected));
                return result;
            }
            default: {
                Unit result = Unit.INSTANCE;
                Function1 callback = (Function1) target;
                int selected = value;
                // The callback branch taps before calling, so the haptic still fires if the
                // callback throws.
                Haptics.tapLight();
                callback.invoke(Integer.valueOf(selected));
                return result;
            }
        }
    }
}
