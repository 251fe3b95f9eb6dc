/*
 * Builds a click action that computes a neighbour value from step and current and hands it to
 * callback, clamped on one side by range. Variant 0 subtracts and enforces only the range's first
 * value. Any other variant adds and enforces only its last value.
 */
package com.example.schedule.ui.anchor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/** Passes {@code step - current} (variant 0) or {@code step + current} to the callback, kept within the range. */
public final class StepClampAction implements Function0 {
    public final Function1 callback;
    public final int step;
    public final int current;
    public final IntRange range;
    public final int variant;


    public StepClampAction(Function1 callback, int step, int current, IntRange range, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.step = step;
        this.current = current;
        this.range = range;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Unit result = Unit.INSTANCE;
                Function1 callback = this.callback;
                int step = this.step;
                int current = this.current;
                IntProgression bounds = range;
                // Only the lower bound is checked here. With step 10, current 3 and range 5..20
                // the callback gets 7. With current 8, desired is 2 and the callback gets 5.
                int desired = step - current;
                int first = bounds.getFirst();
                callback.invoke(desired < first ? first : desired);
                return result;
            }
            default: {
                Unit result = Unit.INSTANCE;
                Function1 callback = this.callback;
                int step = this.step;
                int current = this.current;
                IntProgression bounds = range;
                int desired = step + current;
                // getLast is the last value the progression reaches. With step 10, current 15 and
                // range 5..20, desired 25 is cut to 20.
                int last = bounds.getLast();
                callback.invoke(desired > last ? last : desired);
                return result;
            }
        }
    }
}
