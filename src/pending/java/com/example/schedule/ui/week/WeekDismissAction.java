/*
 * Builds no-argument click handlers that each run one view-model action chosen by caseIndex and
 * then close a dialog by writing false into dialogState. Cases 0 and 1 give a light haptic tap and
 * clear the selected semester with selectSemester(null). Cases 2 and above open the week picker by
 * setting isWeekPickerOpen to true. Every branch returns Unit.INSTANCE.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeekDismissAction implements Function0 {
    public final WeekScheduleViewModel viewModel;
    public final MutableState dialogState;
    /**
     * Values 0 and 1 pick the semester-clearing branches; 2, 3 and any other value, including
     * negatives, pick the week-picker branches.
     */
    public final int caseIndex;

    public WeekDismissAction(WeekScheduleViewModel viewModel, MutableState dialogState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {

        java.lang.Object obj;
        switch (caseIndex) {
            case 0:
                {
                obj = Unit.INSTANCE;
                Haptics.tapLight();
                // Passing null instead of an id is what separates this handler from
                // SemesterSelectAction, which passes the chosen semester's id.
                viewModel.selectSemester(null);
                float dimension_0 = WeekToolbarMinimalKt.toolbarDimension;
                // The dialog is closed only after selectSemester returns, so if that call throws,
                // the dialog stays open.
                dialogState.setValue(false);
                return obj;
                }
            case 1:
                obj = Unit.INSTANCE;
                Haptics.tapLight();
                viewModel.selectSemester(null);
                RoundedCornerShape roundedCornerShape_1 = WeekToolbarSimpleKt.pillShape;
                dialogState.setValue(false);
                return obj;
            case 2:
                {
                    obj = Unit.INSTANCE;
                    List list_2 = WeekScheduleScreenKt.weekLabels;
                    // The picker flag is raised before the dialog flag is lowered, and both writes
                    // happen in the same invocation.
                    viewModel.isWeekPickerOpen.setValue(true);
                    dialogState.setValue(false);
                    return obj;
                }
            case 3:
                obj = Unit.INSTANCE;
                float dimension_3 = WeekToolbarMinimalKt.toolbarDimension;
                viewModel.isWeekPickerOpen.setValue(true);
                dialogState.setValue(false);
                return obj;
            default:
                obj = Unit.INSTANCE;
                RoundedCornerShape roundedCornerShape_4 = WeekToolbarSimpleKt.pillShape;
                viewModel.isWeekPickerOpen.setValue(true);
                dialogState.setValue(false);
                return obj;
        }

    }
}
