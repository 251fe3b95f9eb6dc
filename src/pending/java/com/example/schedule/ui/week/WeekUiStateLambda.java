/*
 * Multiplexes two composables that take the same arguments: the week UI state, the view model, an
 * enabled flag, a Function0 callback, the Composer from the first argument, and the change mask
 * with bit 0 set. caseIndex 0 or 1 draws weekPickerSection; any other value draws WeekPanel.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WeekUiStateLambda implements Function2 {
    public final WeekUiState uiState;
    public final WeekScheduleViewModel viewModel;
    public final boolean enabled;
    /**
     * Forwarded unchanged; invoke never calls it.
     */
    public final Function0 function;
    public final int changedFlags;
    /**
     * 0 and 1 both choose weekPickerSection; 2, negatives and any other value choose WeekPanel.
     */
    public final int caseIndex;

    public WeekUiStateLambda(WeekUiState uiState, WeekScheduleViewModel viewModel, boolean enabled, Function0 function, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.function = function;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (caseIndex) {
            case 0:
                {
                    WeekUiState p0 = uiState;
                    WeekScheduleViewModel p1 = viewModel;
                    boolean p2 = enabled;
                    kotlin.jvm.functions.Function0 p3 = function;
                    Composer p4 = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    {
                        int i = changedFlags;
                        ScheduleTopStylesFlashKt.weekPickerSection(p0, p1, p2, p3, p4, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                        return Unit.INSTANCE;
                    }
                }
            case 1:
                {
                    WeekUiState p5 = uiState;
                    WeekScheduleViewModel p6 = viewModel;
                    boolean p7 = enabled;
                    kotlin.jvm.functions.Function0 p8 = function;
                    Composer p9 = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    {
                        int i_0 = changedFlags;
                        // Identical to case 0, including argument order, so either index yields
                        // the same section.
                        ScheduleTopStylesFlashKt.weekPickerSection(p5, p6, p7, p8, p9, RecomposeScopeImplKt.updateChangedFlags(i_0 | 1));
                        return Unit.INSTANCE;
                    }
                }
            default:
                WeekUiState p10 = uiState;
                WeekScheduleViewModel p11 = viewModel;
                boolean p12 = enabled;
                kotlin.jvm.functions.Function0 p13 = function;
                Composer p14 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // WeekPanel is called with the same values in the same order as weekPickerSection,
                // so only the target composable changes with caseIndex.
                WeekScheduleScreenKt.WeekPanel(p10, p11, p12, p13, p14, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }

    }
}
