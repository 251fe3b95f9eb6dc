/*
 * Accepts a Long and discards it, returning Unit; a non-Long argument throws ClassCastException.
 */
package com.example.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreLongCallback implements Function1 {
    @Override
    public Object invoke(Object value) {
        ((Long) value).longValue();
        return Unit.INSTANCE;
    }
}
