/*
 * Click handler that gives a light haptic tap and passes the stored LoaderAnim itself to onSelect,
 * unlike HomeStyleSelector, which passes an ordinal.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.ui.components.LoaderAnim;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoaderAnimSelector implements Function0 {
    public final int $kind;
    public final Function1 onSelect;
    /**
     * Fixed at construction; every click reports this same value.
     */
    public final LoaderAnim anim;

    public LoaderAnimSelector(Function1 onSelect, LoaderAnim anim, int kind) {
        this.$kind = kind;
        this.onSelect = onSelect;
        this.anim = anim;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches do the same work, so $kind has no effect on the result.
        switch (this.$kind) {
            case 0:
                Haptics.tapLight();
                this.onSelect.invoke(this.anim);
                return unit;
            default:
                Haptics.tapLight();
                this.onSelect.invoke(this.anim);
                return unit;
        }
    }
}
