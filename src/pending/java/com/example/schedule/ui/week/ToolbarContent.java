/*
 * Replays one of twelve top bar composables, chosen by the selector fixed at construction, with
 * the same state, view model, settings callback and change mask. Each branch casts the untyped
 * second field: selectors 0 to 10 treat it as the current ScheduleViewMode, and any other selector
 * treats it as FlashColors for the week navigator. Each call gets the Composer from the first
 * argument and the change mask with bit 0 set. An instance built with a value of the wrong type
 * for its selector only fails when invoke runs, with a ClassCastException.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the top bar styles; the selector picks the composable.
 * The second value is a {@link FlashColors} for the default selector, otherwise a {@link ScheduleViewMode}.
 */
public final class ToolbarContent implements Function2 {
    public final int selector;
    public final Function0 onSettingsClick;
    /**
     * A shared slot whose type depends on the selector; nothing checks it at construction.
     */
    public final Object modeOrColors;
    public final WeekUiState weekUiState;
    public final WeekScheduleViewModel weekViewModel;
    public final int changed;

    /**
     * Arguments arrive as state, mode or colors, view model, callback, change mask and then the
     * selector. The selector comes last even though it is stored first.
     */
    public ToolbarContent(WeekUiState weekUiState, Object obj, WeekScheduleViewModel weekScheduleViewModel, Function0 function0, int i, int i2) {
        this.selector = i2;
        this.weekUiState = weekUiState;
        this.modeOrColors = obj;
        this.weekViewModel = weekScheduleViewModel;
        this.onSettingsClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.changed;
        Object obj3 = this.modeOrColors;
        // Selectors 0 to 2 are the flash top bars, 3 to 9 the styles in ScheduleTopStylesKt, 10
        // the simple toolbar, and everything else the week navigator.
        switch (this.selector) {
            case 0:
                // The field is cast before the Integer argument is checked, so a wrong mode type
                // fails first.
                ScheduleViewMode scheduleViewMode = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesFlashKt.flashTopBar(this.weekUiState, scheduleViewMode, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                ScheduleViewMode scheduleViewMode2 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesFlashKt.flashCompactTopBar(this.weekUiState, scheduleViewMode2, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                ScheduleViewMode scheduleViewMode3 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesFlashKt.flashMinimalTopBar(this.weekUiState, scheduleViewMode3, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 3:
                ScheduleViewMode scheduleViewMode4 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                // From here on the targets live in ScheduleTopStylesKt, but they take their
                // arguments in the same order as the flash bars.
                ScheduleTopStylesKt.CompactTopBar(this.weekUiState, scheduleViewMode4, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 4:
                ScheduleViewMode scheduleViewMode5 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesKt.MetroTopBar(this.weekUiState, scheduleViewMode5, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 5:
                ScheduleViewMode scheduleViewMode6 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesKt.WeekTopBar(this.weekUiState, scheduleViewMode6, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 6:
                ScheduleViewMode scheduleViewMode7 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesKt.ProgressTopBar(this.weekUiState, scheduleViewMode7, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 7:
                ScheduleViewMode scheduleViewMode8 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesKt.SemesterTopBar(this.weekUiState, scheduleViewMode8, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 8:
                ScheduleViewMode scheduleViewMode9 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesKt.OrbitTopBar(this.weekUiState, scheduleViewMode9, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 9:
                ScheduleViewMode scheduleViewMode10 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesKt.PlainTopBar(this.weekUiState, scheduleViewMode10, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 10:
                ScheduleViewMode scheduleViewMode11 = (ScheduleViewMode) obj3;
                ((Integer) obj2).intValue();
                // Selector 10 is the last one that reads the field as a view mode.
                WeekToolbarSimpleKt.WeekToolbar(this.weekUiState, scheduleViewMode11, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            default:
                // The default covers 11 and every unlisted value, so any unknown selector expects
                // FlashColors in the shared field.
                FlashColors flashColors = (FlashColors) obj3;
                ((Integer) obj2).intValue();
                ScheduleTopStylesFlashKt.weekNavigator(this.weekUiState, flashColors, this.weekViewModel, this.onSettingsClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
