/*
 * Wraps another Function0 and forwards to it. Both branches invoke the wrapped action once and
 * return Unit, so the stored variant never changes behaviour.
 */
package com.example.schedule.ui.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvInvokeAction implements Function0 {
    public final int variant;
    public final Function0 action;

    public NusvInvokeAction(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return unit;
            default:
                this.action.invoke();
                return unit;
        }
    }
}
