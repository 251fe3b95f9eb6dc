/*
 * Gives a light haptic tap and then reports index to one of three PaletteControl types, chosen by
 * kind. Kind 0 casts control to Segments and calls onSelect. Kind 1 casts it to Swatches and calls
 * onSelect. Any other kind casts it to Chips and calls onToggle.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticSelectLambda implements Function0 {
    // Selects which kind of palette control is notified.
    public final int kind;
    public final PaletteControl control;
    /**
     * Position reported to the control, boxed as an Integer. It is fixed when the lambda is built.
     */
    public final int index;

    public HapticSelectLambda(PaletteControl control, int index, int kind) {
        this.kind = kind;
        this.control = control;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Haptics.tapLight();
                ((PaletteControl.Segments) this.control).getOnSelect().invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 1:
                Haptics.tapLight();
                ((PaletteControl.Swatches) this.control).getOnSelect().invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            default:
                Haptics.tapLight();
                ((PaletteControl.Chips) this.control).getOnToggle().invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
        }
    }
}
