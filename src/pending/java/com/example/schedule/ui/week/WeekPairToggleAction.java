/*
 * Builds a handler that moves a true flag between two boolean states: it writes false into
 * firstState and then true into secondState. Both caseIndex branches do the same two writes in the
 * same order and return Unit.INSTANCE.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeekPairToggleAction implements Function0 {
    public final MutableState firstState;
    public final MutableState secondState;
    public final int caseIndex;

    public WeekPairToggleAction(int caseIndex, MutableState firstState, MutableState secondState) {
        this.caseIndex = caseIndex;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {

        java.lang.Object obj;
        switch (caseIndex) {
            case 0:
                obj = Unit.INSTANCE;
                java.util.List list_0 = WeekScheduleScreenKt.weekLabels;
                // Clearing comes before setting, so if both fields hold the same state object, its
                // final value is true.
                firstState.setValue(false);
                secondState.setValue(true);
                return obj;
            default:
                obj = Unit.INSTANCE;
                java.util.List list_1 = WeekScheduleScreenKt.weekLabels;
                firstState.setValue(false);
                secondState.setValue(true);
                return obj;
        }

    }
}
