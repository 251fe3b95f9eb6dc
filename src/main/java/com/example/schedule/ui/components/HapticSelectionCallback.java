/*
 * Plays a light haptic tap, then passes the captured int to onSelect boxed as an Integer, so the
 * feedback always comes before the selection handler runs.
 */
package com.example.schedule.ui.components;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticSelectionCallback implements Function0<Unit> {
    public final Function1 onSelect;
    public final int selectedValue;

    /**
     * The value comes first and the callback second, the reverse of the field order.
     */
    public HapticSelectionCallback(int i, Function1 function1) {
        this.onSelect = function1;
        this.selectedValue = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Haptics.tapLight();
        this.onSelect.invoke(Integer.valueOf(this.selectedValue));
        return Unit.INSTANCE;
    }
}
