/*
 * One click handler for the light palette dialog, whose behavior depends on $kind and on what
 * target holds. With $kind 0 it confirms: a medium haptic tap, then the two current colors and the
 * two floats go to target as a Function4. Any other $kind applies a LightPreset by copying its
 * four values into the same states.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class LightPaletteAction implements Function0 {
    public final int $kind;
    public final MutableState firstColorState;
    public final MutableFloatState firstValueState;
    /**
     * Either a Function4 or a LightPreset. The one stored must match $kind, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object target;
    public final MutableFloatState secondValueState;
    public final MutableState secondColorState;

    public LightPaletteAction(Object target, MutableState firstColorState, MutableState secondColorState, MutableFloatState firstValueState, MutableFloatState secondValueState, int kind) {
        this.$kind = kind;
        this.target = target;
        this.firstColorState = firstColorState;
        this.secondColorState = secondColorState;
        this.firstValueState = firstValueState;
        this.secondValueState = secondValueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            case 0:
                Haptics.tapMedium();
                // Each state already holds a boxed Color, which is passed on as it is.
                Color color = (Color) this.firstColorState.getValue();
                Color secondColor = (Color) this.secondColorState.getValue();
                ((Function4) this.target).invoke(color, secondColor, Float.valueOf(this.firstValueState.getFloatValue()), Float.valueOf(this.secondValueState.getFloatValue()));
                return unit;
            default:
                // Every state is overwritten, so any earlier edits to the colors and values are
                // replaced by the preset's.
                LightPreset lightPreset = (LightPreset) this.target;
                Haptics.tapLight();
                long presetColor = lightPreset.firstColor;
                this.firstColorState.setValue(new Color(presetColor));
                this.secondColorState.setValue(new Color(lightPreset.secondColor));
                this.firstValueState.setFloatValue(lightPreset.firstValue);
                this.secondValueState.setFloatValue(lightPreset.secondValue);
                return unit;
        }
    }
}
