/*
 * Wraps a click callback so that pressing it first fires a light haptic tap and then runs the
 * callback. The selector only decides whether the tap fires. Selector 2 skips it, and every other
 * value taps first, including values above 10 that fall to the default branch. The callback is
 * invoked once and its result is discarded, so invoke always returns Unit.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Click handler that gives haptic feedback (except selector 2) and then runs the callback. */
public final class HapticClickAction implements Function0 {
    public final int selector;
    public final Function0 onClick;

    public HapticClickAction(Function0 function0, int i) {
        this.selector = i;
        this.onClick = function0;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        Function0 function0 = this.onClick;
        switch (i) {
            case 0:
                List keywords = WeekScheduleScreenKt.keywords;
                // The tap comes before the callback, so the feedback fires even if the callback
                // throws.
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 1:
                List keywords2 = WeekScheduleScreenKt.keywords;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            // The only branch without haptics: selector 2 gives a silent click that just runs the
            // callback.
            case 2:
                List keywords3 = WeekScheduleScreenKt.keywords;
                function0.invoke();
                return unit;
            case 3:
                List keywords4 = WeekScheduleScreenKt.keywords;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 4:
                List keywords5 = WeekScheduleScreenKt.keywords;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 5:
                float f = WeekToolbarMinimalKt.horizontalPadding;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 6:
                float f2 = WeekToolbarMinimalKt.horizontalPadding;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 7:
                float f3 = WeekToolbarMinimalKt.horizontalPadding;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 8:
                RoundedCornerShape roundedCornerShape = WeekToolbarSimpleKt.pillShape;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 9:
                RoundedCornerShape roundedCornerShape2 = WeekToolbarSimpleKt.pillShape;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            case 10:
                RoundedCornerShape roundedCornerShape3 = WeekToolbarSimpleKt.pillShape;
                Haptics.tapLight();
                function0.invoke();
                return unit;
            // Selectors of 11 and above, or negative ones, still tap before running the callback.
            default:
                Haptics.tapLight();
                function0.invoke();
                return unit;
        }
    }
}
