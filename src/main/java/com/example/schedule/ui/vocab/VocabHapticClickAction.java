/*
 * Wraps another click callback so that a haptic tap comes first: invoke calls Haptics.tap, then
 * the wrapped action, and returns Unit. Every mode, 0 through 6 or any other value, runs the same
 * two steps, so mode does not change the behaviour and any number is accepted.
 */
package com.example.schedule.ui.vocab;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VocabHapticClickAction implements Function0 {
    
    public final int mode;
    
    /**
     * Any Function0 can be wrapped here; its return value is discarded and Unit is returned
     * instead.
     */
    public final Function0 action;
    
    public VocabHapticClickAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    // The tap runs before the action, so the feedback is given even if the action
                    // throws.
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
            case 1:
                {
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
            case 2:
                {
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
            case 3:
                {
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
            case 4:
                {
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
            case 5:
                {
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
            case 6:
                {
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
            default:
                {
                    Haptics.tap();
                    action.invoke();
                    return unit;
                }
        }
    }
}
