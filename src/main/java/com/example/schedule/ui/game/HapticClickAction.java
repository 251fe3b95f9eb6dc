/*
 * Wraps another zero-argument action. Kind 0 calls Haptics.tapLight before running it; kind 1 and
 * every other kind run it directly and return Unit.
 */
package com.example.schedule.ui.game;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickAction implements Function0<Object> {
    public final Function0 action;
    public final int kind;

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The tap runs first, so it happens even if the action then throws.
                Haptics.tapLight();
                this.action.invoke();
                return u;
            case 1:
                this.action.invoke();
                return u;
            default:
                this.action.invoke();
                return u;
        }
    }

    public HapticClickAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }
}
