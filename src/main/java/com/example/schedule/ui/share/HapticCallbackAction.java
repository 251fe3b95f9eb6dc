/*
 * Wraps another callback. Kinds 0 and 1 call it directly, and any other kind clicks haptics before
 * calling it. This action always returns Unit, whatever the wrapped callback returns.
 */
package com.example.schedule.ui.share;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticCallbackAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public HapticCallbackAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            default:
                // The click comes before the wrapped call, so feedback still happens if action
                // throws.
                Haptics.click();
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
