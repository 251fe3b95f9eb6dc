/*
 * Runs the wrapped action only when `disabled` is false; when it is true, invoke does nothing and
 * still returns Unit.
 */
package com.example.schedule.ui.campus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeAction implements Function0 {
    public final boolean disabled;
    public final Function0 action;

    /**
     * Parameter order is action, then disabled.
     */
    public ConditionalInvokeAction(Function0 action, boolean disabled) {
        this.disabled = disabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (!this.disabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
