/*
 * Moves a month state one step backward or forward through a fixed list of YearMonth values
 * without leaving the list's bounds. Each invoke finds the current month's position in the list
 * and, if a neighbour exists in the chosen direction, writes that neighbour into the shared
 * MutableState.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.runtime.MutableState;

import java.time.YearMonth;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MonthStepAction implements Function0 {

    // 0 steps to the previous month, any other value to the next one.
    public final int variant;

    public final List months;
    public final MutableState currentMonth;

    public MonthStepAction(List months, MutableState currentMonth, int variant) {
        this.variant = variant;
        this.months = months;
        this.currentMonth = currentMonth;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        List months = this.months;
        MutableState state = this.currentMonth;
        switch (variant) {
            case 0: {
                float inset = CalendarScreenKt.cardInset;
                // If the current month is not in the list, indexOf returns -1, and the guard below
                // then leaves the state unchanged.
                int indexOf = months.indexOf((YearMonth) state.getValue());
                if (indexOf > 0) {
                    state.setValue((YearMonth) months.get(indexOf - 1));
                }
                return unit;
            }
            default: {
                float inset = CalendarScreenKt.cardInset;
                int indexOf = months.indexOf((YearMonth) state.getValue());
                // With a current month missing from the list, the index is -1, so this branch
                // moves to element 0. At the last element nothing changes: with a list of size 4
                // and index 3, the test 3 < 3 fails.
                if (indexOf < months.size() - 1) {
                    state.setValue((YearMonth) months.get(indexOf + 1));
                }
                return unit;
            }
        }
    }
}
