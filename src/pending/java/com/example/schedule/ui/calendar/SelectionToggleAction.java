/*
 * Toggles or clears a nullable Integer selection held in a MutableState. Variants 0 and 1 select
 * their own number, or deselect it if it is already selected; every other variant sets the state
 * to null.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionToggleAction implements Function0 {

    // 0 and 1 toggle that selection, any other value clears it.
    public final int variant;

    public final MutableState selection;

    public SelectionToggleAction(int variant, MutableState selection) {
        this.variant = variant;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        MutableState state = this.selection;
        // Stays null unless a branch picks a value, so writing it back deselects.
        Integer next = null;
        switch (variant) {
            case 0: {
                float inset = CalendarScreenKt.cardInset;
                Integer current = (Integer) state.getValue();
                // Example: if the state holds 0 and variant 0 runs, `next` stays null and the
                // selection clears; if the state is null or 1, the state becomes 0.
                if (current == null || current.intValue() != 0) {
                    next = 0;
                }
                state.setValue(next);
                return unit;
            }
            case 1: {
                float inset = CalendarScreenKt.cardInset;
                Integer current = (Integer) state.getValue();
                // Same rule for 1: an existing 1 becomes null, and anything else becomes 1.
                if (current == null || current.intValue() != 1) {
                    next = 1;
                }
                state.setValue(next);
                return unit;
            }
            default: {
                float inset = CalendarScreenKt.cardInset;
                state.setValue(null);
                return unit;
            }
        }
    }
}
