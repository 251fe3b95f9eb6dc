/*
 * Wraps a no-argument callback so one class can serve many click handlers, with the variant picked
 * by an integer fixed at construction. invoke() calls the wrapped action exactly once and returns
 * Unit, never the action's own result. The mode has no effect on what the action receives or does.
 * Of all 29 explicit cases and the default, only one branch differs.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped action, with haptic feedback in every mode except 3.
public final class HapticClickAction implements Function0 {
    /**
     * Selects the branch in invoke(); values 0 to 28 have their own case, and any other value,
     * negatives included, goes to default.
     */
    public final int mode;
    /**
     * Run on every invoke(); whatever it returns is discarded and Unit is returned instead.
     */
    public final Function0 action;

    public HapticClickAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        Function0 action = this.action;
        // Every case returns directly, so no case falls through into the next.
        switch (mode) {
            case 0:
                // The tap comes before the action, so the feedback has already fired even if the
                // action then throws.
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 1:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 2:
                Haptics.tapLight();
                action.invoke();
                return unit;
            // A handler built with mode 3 gets no feedback from this class; the action still runs
            // once.
            case 3:
                action.invoke();
                return unit;
            case 4:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 5:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 6:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 7:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 8:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 9:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 10:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 11:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 12:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 13:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 14:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 15:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 16:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 17:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 18:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 19:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 20:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 21:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 22:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 23:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 24:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 25:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 26:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 27:
                Haptics.tapLight();
                action.invoke();
                return unit;
            case 28:
                Haptics.tapLight();
                action.invoke();
                return unit;
            // Default behaves like cases 0–2 and 4–28, so a mode outside 0–28, for example 40,
            // still taps and then runs the action.
            default:
                Haptics.tapLight();
                action.invoke();
                return unit;
        }
    }
}
