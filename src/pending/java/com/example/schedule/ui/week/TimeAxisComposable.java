/*
 * Calls either a day summary or a term title row from shared captured fields; the constructor used
 * fixes kind. The slots change meaning with kind: first is the event List or the title String, and
 * second is the LocalTime or the click callback. The changed flags come from defaultValue with the
 * lowest bit set, and the changedArg given to invoke is ignored.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeAxisComposable implements Function2 {
    // 0: day summary, 1: term title row.
    public final int kind;
    public final Object first;
    /**
     * collapseLunch for kind 0, and the first TermTitleRow flag for kind 1.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object second;
    public final int defaultValue;

    /**
     * Fixes kind to 1, so invoke calls TermTitleRow with the title, both flags and the callback.
     */
    public TimeAxisComposable(String title, boolean firstFlag, boolean secondFlag, Function0 onClick, int defaultValue) {
        this.kind = 1;
        this.first = title;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.second = onClick;
        this.defaultValue = defaultValue;
    }

    /**
     * Fixes kind to 0. The LocalTime goes into second and showTimeAxis into secondFlag, matching
     * the order in which DaySummary reads them.
     */
    public TimeAxisComposable(List list, boolean collapseLunch, LocalTime localTime, boolean showTimeAxis, int updatedChanged) {
        this.kind = 0;
        this.first = list;
        this.firstFlag = collapseLunch;
        this.second = localTime;
        this.secondFlag = showTimeAxis;
        this.defaultValue = updatedChanged;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changed = this.defaultValue;
        Object second = this.second;
        Object first = this.first;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // Example: an updatedChanged of 8 becomes 9 before updateChangedFlags.
                TimeAxisViewKt.DaySummary((List) first, this.firstFlag, (LocalTime) second, this.secondFlag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            default:
                WeekScheduleScreenKt.TermTitleRow((String) first, this.firstFlag, this.secondFlag, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
