/*
 * Replays one of two button composables with a captured content value, enabled flag and click
 * callback each time it is invoked with a Composer. The changed argument it is given is ignored.
 * The flags instead come from defaultValue with its lowest bit set, run through
 * updateChangedFlags.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlashColorsComposable implements Function2 {
    // 0: arrow button with FlashColors, otherwise the labeled button with a String.
    public final int kind;
    /**
     * Holds FlashColors for kind 0 and a String for any other kind; if they don't match, the cast
     * in invoke fails.
     */
    public final Object content;
    public final boolean enabled;
    public final Function0 onClick;
    public final int defaultValue;

    public FlashColorsComposable(Object content, boolean enabled, Function0 onClick, int defaultValue, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                // Example: a defaultValue of 6 becomes 7 before updateChangedFlags.
                ScheduleTopStylesFlashKt.weekArrowButton((FlashColors) this.content, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultValue | 1));
                return unit;
            default:
                WeekScheduleScreenKt.LabeledButton((String) this.content, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultValue | 1));
                return unit;
        }
    }
}
