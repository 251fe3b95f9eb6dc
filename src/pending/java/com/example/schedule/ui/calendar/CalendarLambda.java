/*
 * Holds the arguments of a calendar composable so that invoke can call it again with the same
 * list, skin and flag. Variant 0 re-runs CalendarItemList and any other value re-runs
 * CalendarItemGrid. The Composer comes from invoke's first argument and the changed mask from the
 * captured field.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.theme.SkinSpec;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs a calendar list composable with updated changed flags. */
public final class CalendarLambda implements Function2 {
    /**
     * Only 0 picks the list; 1, 2 or any other value picks the grid.
     */
    public final int variant;

    public final List items;

    public final SkinSpec skinSpec;

    public final boolean flag;

    public final int changed;

    public CalendarLambda(List items, SkinSpec skinSpec, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.skinSpec = skinSpec;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        boolean flag = this.flag;
        SkinSpec skinSpec = this.skinSpec;
        List items = this.items;
        int changed = this.changed;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting the lowest bit marks the call as forced, so the composable runs its body
                // instead of skipping. For example, a captured 0b0110 goes in as 0b0111 before
                // updateChangedFlags adapts it.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.CalendarItemList(items, skinSpec, flag, composer, changedFlags);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.CalendarItemGrid(items, skinSpec, flag, composer, changedFlags);
                return unit;
            }
        }
    }
}
