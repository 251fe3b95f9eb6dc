/*
 * Wraps an action behind a boolean gate. Both kind values give the same result: the action runs
 * once if enabled is true and never otherwise.
 */
package com.example.schedule.ui.vocab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VocabConditionalAction implements Function0 {
    /**
     * Fixed at construction, so invoke sees the value from when this object was made, not a live
     * one.
     */
    public final boolean enabled;
    public final Function0 action;
    public final int kind;

    public VocabConditionalAction(boolean enabled, Function0 action, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function0 action = this.action;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                if (enabled) {
                    action.invoke();
                }
                return unit;
            default:
                int i = VocabScreenKt.defaultZero;
                if (enabled) {
                    action.invoke();
                }
                return unit;
        }
    }
}
