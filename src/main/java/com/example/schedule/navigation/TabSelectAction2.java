/*
 * Built per tab with that tab's index and the index that was selected at build time. A reselect
 * changes only the shared reselectCount state and calls neither Haptics nor onSelect.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.MutableIntState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Tab press callback: pressing the selected tab bumps a counter, any other tab is selected with haptic feedback. */
public final class TabSelectAction2 implements Function0 {
    public final MutableIntState reselectCount;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final int index;

    public TabSelectAction2(int index, int selectedIndex,
                            Function1 onSelect, MutableIntState reselectCount) {
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.reselectCount = reselectCount;
    }

    @Override
    public final Object invoke() {
        // With index 2 and selectedIndex 2, a press moves the count from 0 to 1. With index 3, it
        // taps and calls onSelect(3). The read and the write are separate steps, not one atomic
        // increment.
        if (this.index == this.selectedIndex) {
            MutableIntState state = this.reselectCount;
            int it = state.getIntValue();
            state.setIntValue(it + 1);
        } else {
            Haptics.tapLight();
            this.onSelect.invoke((Integer) this.index);
        }
        return Unit.INSTANCE;
    }
}
