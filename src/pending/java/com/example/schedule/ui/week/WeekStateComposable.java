/*
 * Calls one of three composables from two captured Object slots, chosen by kind. Kind 0 draws the
 * flash-style weekDateHeader, kind 1 a CourseItem, and any other kind the DialogButtons pair. The
 * Composer comes from the first invoke argument. The changed flags always come from defaultValue
 * with its lowest bit set, and changedArg is ignored.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.db.CourseEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WeekStateComposable implements Function2 {
    // Selects which composable is recomposed with the captured values.
    public final int kind;
    /**
     * Types by kind: 0 takes a WeekUiState and FlashColors, 1 takes a CourseEntity and a
     * Function0, and all other kinds take two Function0 values.
     */
    public final Object first;
    public final Object second;
    public final int defaultValue;

    /**
     * The constructor order is defaultValue, kind, first, second, which differs from the field
     * order, so callers must follow it.
     */
    public WeekStateComposable(int defaultValue, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int changed = this.defaultValue;
        Object second = this.second;
        Object first = this.first;
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ScheduleTopStylesFlashKt.weekDateHeader((WeekUiState) first, (FlashColors) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                WeekScheduleScreenKt.CourseItem((CourseEntity) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            default:
                WeekScheduleScreenKt.DialogButtons((Function0) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
