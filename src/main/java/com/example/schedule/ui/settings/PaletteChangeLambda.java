/*
 * Reads the current value of a MutableState and hands it to onChange, with kind choosing the
 * conversion. Kind 0 gives a medium haptic tap and passes the value as a CustomPaletteInput. Any
 * other kind reads it as a Number and passes its float value cut down to an Integer.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.ui.theme.CustomPaletteInput;
import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaletteChangeLambda implements Function0 {
    // Selects what the state value is handed on as.
    public final int kind;
    public final Function1 onChange;
    public final MutableState state;

    public PaletteChangeLambda(int kind, MutableState state, Function1 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 onChange = this.onChange;
        State state = this.state;
        switch (kind) {
            case 0:
                Haptics.tapMedium();
                List list = PaletteParamsDialogKt.getSwatchColors();
                onChange.invoke((CustomPaletteInput) state.getValue());
                return unit;
            default:
                // The int cast truncates toward zero instead of rounding: 2.9f gives 2 and -0.5f
                // gives 0.
                onChange.invoke(Integer.valueOf((int) ((Number) state.getValue()).floatValue()));
                return unit;
        }
    }
}
