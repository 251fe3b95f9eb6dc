/*
 * Wraps another no-argument callback: each invoke runs callback exactly once and then returns
 * Unit, discarding whatever the wrapped callback returned.
 */
package com.example.schedule.ui.more;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoreCallbackLambda implements Function0 {
    public final Function0 callback;

    public MoreCallbackLambda(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        Map tabColors = MoreScreenKt.tabColors;
        callback.invoke();
        return Unit.INSTANCE;
    }
}
