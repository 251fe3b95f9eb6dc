/*
 * Lets any Function0 stand where a Unit-returning action is expected; whatever the delegate itself
 * returns is dropped.
 */
package com.example.schedule.ui.ink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the wrapped action and returns {@link Unit}. */
public final class ForwardingAction implements Function0 {
    public final Function0 delegate;

    public ForwardingAction(Function0 function0) {
        this.delegate = function0;
    }

    @Override
    public final Object invoke() {
        this.delegate.invoke();
        return Unit.INSTANCE;
    }
}
