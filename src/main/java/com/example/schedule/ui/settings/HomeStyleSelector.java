/*
 * Click handler that gives a light haptic tap and reports the chosen HomeStyle to onSelect as its
 * ordinal, boxed as an Integer.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.ui.home.style.HomeStyle;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeStyleSelector implements Function0 {
    public final int $kind;
    public final Function1 onSelect;
    /**
     * Only its ordinal leaves this class, so reordering the HomeStyle constants changes the number
     * reported for the same style.
     */
    public final HomeStyle style;

    public HomeStyleSelector(Function1 onSelect, HomeStyle style, int kind) {
        this.$kind = kind;
        this.onSelect = onSelect;
        this.style = style;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches do the same work, so $kind has no effect on the result.
        switch (this.$kind) {
            case 0:
                Haptics.tapLight();
                this.onSelect.invoke(Integer.valueOf(this.style.ordinal()));
                return unit;
            default:
                Haptics.tapLight();
                this.onSelect.invoke(Integer.valueOf(this.style.ordinal()));
                return unit;
        }
    }
}
