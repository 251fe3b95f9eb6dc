/*
 * Calls ScheduleTopStylesKt.ViewModeSwitch with values captured at construction whenever Compose
 * invokes it with a Composer. These are the mode, view model, reduce-effects flag, top brush,
 * protection colour and blur flag. The changedArg supplied on invoke is ignored, and the flags
 * come from the captured defaultValue instead.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScheduleStylesComposable implements Function2 {
    public final ScheduleViewMode mode;
    public final WeekScheduleViewModel vm;
    public final boolean reduceEffects;
    public final Brush topBrush;
    /**
     * A long, passed straight through to ViewModeSwitch.
     */
    public final long protectionColor;
    public final boolean contentBlurred;
    public final int defaultValue;
    public final int defaultValue1;

    public ScheduleStylesComposable(ScheduleViewMode scheduleViewMode, WeekScheduleViewModel weekScheduleViewModel, boolean reduceEffects, Brush brush, long protectionColor, boolean contentBlurred, int defaultValue, int defaultValue1) {
        this.mode = scheduleViewMode;
        this.vm = weekScheduleViewModel;
        this.reduceEffects = reduceEffects;
        this.topBrush = brush;
        this.protectionColor = protectionColor;
        this.contentBlurred = contentBlurred;
        this.defaultValue = defaultValue;
        this.defaultValue1 = defaultValue1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // defaultValue gets its lowest bit set before updateChangedFlags, so 0 becomes 1.
        // defaultValue1 is forwarded unchanged as the last argument.
        ScheduleTopStylesKt.ViewModeSwitch(this.mode, this.vm, this.reduceEffects, this.topBrush, this.protectionColor, this.contentBlurred, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultValue | 1), this.defaultValue1);
        return Unit.INSTANCE;
    }
}
