/*
 * Click handler that gives a light haptic tap and then passes the stored index, boxed as an
 * Integer, to onSelect.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectCardAction implements Function0 {
    public final int $kind;
    public final Function1 onSelect;
    /**
     * Fixed at construction; every click reports this same index.
     */
    public final int index;

    public SelectCardAction(int index, int kind, Function1 onSelect) {
        this.$kind = kind;
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // All three $kind branches do the same work, so the value of $kind does not change the
        // result.
        switch (this.$kind) {
            case 0:
                Haptics.tapLight();
                this.onSelect.invoke(this.index);
                return unit;
            case 1:
                Haptics.tapLight();
                this.onSelect.invoke(this.index);
                return unit;
            default:
                Haptics.tapLight();
                this.onSelect.invoke(this.index);
                return unit;
        }
    }
}
