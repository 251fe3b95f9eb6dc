/*
 * Keeps a label, a long value, a skin and a flag so that invoke can call a calendar row again with
 * the Composer passed in. Variant 0 re-runs LabeledValueRow and any other variant re-runs
 * LabeledValueChip.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.theme.SkinSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda for calendar composables taking a text and a long value. */
public final class CalendarTextLambda implements Function2 {
    public final int variant;

    public final String text;

    /**
     * Stored as a primitive long, so it reaches the composable without boxing.
     */
    public final long value;

    public final SkinSpec skinSpec;

    public final boolean flag;

    public final int changed;

    public CalendarTextLambda(String text, long value, SkinSpec skinSpec, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.value = value;
        this.skinSpec = skinSpec;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        String text = this.text;
        long value = this.value;
        SkinSpec skinSpec = this.skinSpec;
        boolean flag = this.flag;
        int changed = this.changed;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The runtime's Integer is unboxed and ignored. The captured mask gets bit 1 set
                // so the row runs its body, e.g. 0b1000 becomes 0b1001 before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.LabeledValueRow(text, value, skinSpec, flag, composer, changedFlags);
                return unit;
            }
            // Reached by any variant other than 0.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.LabeledValueChip(text, value, skinSpec, flag, composer, changedFlags);
                return unit;
            }
        }
    }
}
