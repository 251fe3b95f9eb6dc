/*
 * Calls one of two week chip composables with captured arguments when Compose invokes it with a
 * Composer; the changedArg passed in is ignored. Kind 0 calls ScheduleTopStylesFlashKt.weekChip,
 * and any other kind calls WeekScheduleScreenKt.WeekChip. Both receive the same state, modifier,
 * callback and flag values.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WeekContentComposable implements Function2 {
    // 0: flash-style chip with FlashColors, otherwise the screen chip with the view model.
    public final int kind;
    public final WeekUiState state;
    /**
     * Holds FlashColors when kind is 0 and a WeekScheduleViewModel otherwise; the cast in invoke
     * throws ClassCastException if the two disagree.
     */
    public final Object payload;
    public final Modifier modifier;
    public final Function0 onOpenSettings;
    public final int defaultValue;
    public final int defaultValue1;

    public WeekContentComposable(WeekUiState state, Object payload, Modifier modifier, Function0 onOpenSettings, int defaultValue, int defaultValue1, int kind) {
        this.kind = kind;
        this.state = state;
        this.payload = payload;
        this.modifier = modifier;
        this.onOpenSettings = onOpenSettings;
        this.defaultValue = defaultValue;
        this.defaultValue1 = defaultValue1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                // Only defaultValue has its lowest bit set before updateChangedFlags;
                // defaultValue1 goes through unchanged. For example, a defaultValue of 4 becomes
                // 5, while a defaultValue1 of 2 stays 2.
                ScheduleTopStylesFlashKt.weekChip(this.state, (FlashColors) this.payload, this.modifier, this.onOpenSettings, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultValue | 1), this.defaultValue1);
                return unit;
            default:
                WeekScheduleScreenKt.WeekChip(this.state, (WeekScheduleViewModel) this.payload, this.modifier, this.onOpenSettings, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultValue | 1), this.defaultValue1);
                return unit;
        }
    }
}
