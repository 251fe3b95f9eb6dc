/*
 * Decorates a Function0 supplied by the caller. The variant never changes behaviour, because case
 * 0 and default run identical steps.
 */
package com.example.schedule.ui.exam;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Gives haptic feedback, then runs the wrapped action. */
public final class ExamHapticAction implements Function0 {

    public final int variant;

    public final Function0 action;

    /**
     * Parameters come in the order action, then variant, which is the reverse of the field order.
     */
    public ExamHapticAction(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                Haptics.tapLight();
                // Runs only after the tap. Its return value is discarded, so this callback always
                // returns Unit.
                function0.invoke();
                return unit;
            default:
                Haptics.tapLight();
                function0.invoke();
                return unit;
        }
    }
}
