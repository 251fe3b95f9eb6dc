/*
 * Function1 for places that require a boolean callback but should not react to it. The argument is
 * still unboxed, so null throws NullPointerException.
 */
package com.example.schedule.ui.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Accepts a boolean and ignores it. */
public final class NoOpBooleanConsumer implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
