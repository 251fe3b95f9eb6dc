/*
 * Function2 that unboxes its two Integer arguments and returns Unit with no other effect; a null
 * or non-Integer argument throws.
 */
package com.example.schedule.ui.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntPairNoOpLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        ((Integer) first).intValue();
        ((Integer) second).intValue();
        return Unit.INSTANCE;
    }
}
