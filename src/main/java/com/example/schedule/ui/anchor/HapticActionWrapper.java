/*
 * Wraps a click action so it runs the given Function0, adding a light haptic tap first for most
 * variants. Variants 2, 3, 13, 14 and 17 call the action with no tap. Every other variant taps
 * first, including any number above 20. The tap always comes before the action, so the feedback
 * happens even if the action throws or runs long.
 */
package com.example.schedule.ui.anchor;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the action, with a light haptic tap for most variants. */
public final class HapticActionWrapper implements Function0 {
    /**
     * Action run once on every invoke; its return value is dropped and invoke always returns Unit.
     */
    public final Function0 action;
    public final int variant;


    public HapticActionWrapper(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    /**
     * Each case returns Unit.INSTANCE, which is the value Kotlin callers expect from a Function0
     * that returns nothing.
     */
    @Override
    public final Object invoke() {
        // variant is final, so an instance's tap behaviour never changes after construction;
        // switching it needs a new wrapper.
        switch (variant) {
            case 0: {
                Unit result = Unit.INSTANCE;
                // Tap first, then the action. If the action navigates away or closes the screen,
                // the tap has already been issued.
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 1: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            // Variant 2 runs the action silently, as do 3, 13, 14 and 17. The variant number alone
            // decides whether a tap happens, so changing that means editing these cases.
            case 2: {
                Unit result = Unit.INSTANCE;
                action.invoke();
                return result;
            }
            case 3: {
                Unit result = Unit.INSTANCE;
                action.invoke();
                return result;
            }
            case 4: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 5: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 6: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 7: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 8: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 9: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 10: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 11: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 12: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 13: {
                Unit result = Unit.INSTANCE;
                action.invoke();
                return result;
            }
            case 14: {
                Unit result = Unit.INSTANCE;
                action.invoke();
                return result;
            }
            case 15: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 16: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 17: {
                Unit result = Unit.INSTANCE;
                action.invoke();
                return result;
            }
            case 18: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 19: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            case 20: {
                Unit result = Unit.INSTANCE;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
            // Any variant not listed, such as 21 or -1, taps and then runs the action, so an
            // unknown number still gives feedback.
            default: {
                Unit result = Unit.INSTANCE;
                List filters = TwWordListScreenKt.filterOptions;
                Haptics.tapLight();
                action.invoke();
                return result;
            }
        }
    }
}
