/*
 * Returns small fixed values for Compose defaults or callbacks, picked by the selector given at
 * construction. Selector 0 gives a light haptic tap, 4 returns a 56 dp size, and 5 returns the
 * result of SnapshotStateKt.h called with false. Every other selector, including 1 and 2, returns
 * Unit with no effect.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Dp;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Small lambdas that supply default values or no-op callbacks; the selector picks which. */
public final class DefaultValueProvider implements Function0 {
    public final int selector;

    public DefaultValueProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.selector) {
            case 0:
                Haptics.tapLight();
                return unit;
            case 3:
                int i = CourseCardViewKt.zeroIndex;
                return unit;
            case 4:
                List keywords = WeekScheduleScreenKt.keywords;
                // Each call allocates a new Dp holding 56.
                return new Dp(56);
            case 5:
                List keywords2 = WeekScheduleScreenKt.keywords;
                // SnapshotStateKt.h is called again on every invocation rather than once.
                return SnapshotStateKt.h(Boolean.FALSE);
            case 6:
                List keywords3 = WeekScheduleScreenKt.keywords;
                return unit;
            case 7:
                List keywords4 = WeekScheduleScreenKt.keywords;
                return unit;
            // Selectors 1, 2 and any unlisted value fall here as no-ops.
            default:
                return unit;
        }
    }
}
