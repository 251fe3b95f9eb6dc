/*
 * Keeps the arguments of ScheduleTopStylesFlashKt.termSelector, including a long color and two int
 * masks, and replays them whenever Compose invokes it with a Composer.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the flash-style term selector. */
public final class FlashTopBarContent implements Function2 {
    public final WeekUiState state;
    public final WeekScheduleViewModel viewModel;
    public final FlashColors colors;
    public final long color;
    public final int changed;
    /**
     * Passed through untouched as the last argument; unlike changed, it gets no bit set.
     */
    public final int defaults;

    public FlashTopBarContent(WeekUiState weekUiState, WeekScheduleViewModel weekScheduleViewModel, FlashColors flashColors, long j, int i, int i2) {
        this.state = weekUiState;
        this.viewModel = weekScheduleViewModel;
        this.colors = flashColors;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only changed is ORed with 1 and adjusted. The Integer argument is cast, but its value is
        // dropped.
        ScheduleTopStylesFlashKt.termSelector(this.state, this.viewModel, this.colors, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
