/*
 * Builds a click handler for choosing one semester. It gives a light haptic tap, asks the view
 * model to select the captured semester's id, and then writes false into dialogState to close the
 * dialog. Both caseIndex branches perform the same three steps in the same order.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import com.example.schedule.data.db.SemesterEntity;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SemesterSelectAction implements Function0 {
    public final WeekScheduleViewModel viewModel;
    /**
     * Must be non-null when invoke runs, because getSemesterId is called on it there and not at
     * construction.
     */
    public final SemesterEntity semester;
    public final MutableState dialogState;
    public final int caseIndex;

    public SemesterSelectAction(WeekScheduleViewModel viewModel, SemesterEntity semester, MutableState dialogState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.semester = semester;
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
                // Selection is requested before the dialog closes, so the dialog write is reached
                // only if selectSemester returns normally.
                viewModel.selectSemester(semester.getSemesterId());
                float dimension_0 = WeekToolbarMinimalKt.toolbarDimension;
                dialogState.setValue(false);
                return obj;
                }
            default:
                obj = Unit.INSTANCE;
                Haptics.tapLight();
                viewModel.selectSemester(semester.getSemesterId());
                RoundedCornerShape roundedCornerShape_1 = WeekToolbarSimpleKt.pillShape;
                dialogState.setValue(false);
                return obj;
        }

    }
}
