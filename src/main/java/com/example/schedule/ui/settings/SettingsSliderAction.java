/*
 * Turns a value held in a MutableState into a settings update on SettingsViewModel, with the
 * setter chosen by mode. Each branch reads the state, converts it to the type the setter block
 * takes, and hands that block together with the view model's viewModelScope to BuildersKt.c. Only
 * the default branch ignores the state's value and writes back to the state afterwards.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

// Saves the value held in the state through the view model; the last mode clears the widget target date.
public final class SettingsSliderAction implements Function0<Unit> {
    public final int mode;
    public final SettingsViewModel viewModel;
    public final MutableState state;

    public SettingsSliderAction(SettingsViewModel viewModel, MutableState state, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        MutableState state = this.state;
        SettingsViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0:
                // Mode 0 keeps the float as it is; modes 1 to 5 cast it to int, which truncates
                // toward zero, so 42.9 becomes 42 and -0.5 becomes 0.
                float floatValue = ((Number) state.getValue()).floatValue();
                // All six setter branches share this call shape, differing only in the setter and
                // the value it passes.
                SettingsViewModelSetWeekBgDimKt.setWeekBgDim(viewModel, floatValue);
                return unit;
            case 1:
                // The state must hold a Number in modes 0 to 5; any other type makes this cast
                // throw ClassCastException.
                int opacity = (int) ((Number) state.getValue()).floatValue();
                viewModel.setNavGlassOpacity(opacity);
                return unit;
            case 2:
                int frost = (int) ((Number) state.getValue()).floatValue();
                viewModel.setNavGlassFrost(frost);
                return unit;
            case 3:
                int liquid = (int) ((Number) state.getValue()).floatValue();
                viewModel.setNavGlassLiquid(liquid);
                return unit;
            case 4:
                int blur = (int) ((Number) state.getValue()).floatValue();
                viewModel.setNavFrostBlur(blur);
                return unit;
            case 5:
                int alpha = (int) ((Number) state.getValue()).floatValue();
                viewModel.setNavFrostAlpha(alpha);
                return unit;
            default:
                // Any mode above 5 or below 0 lands here and passes 0L as the target date without
                // reading the state.
                SettingsViewModelSetWidgetTargetDateKt.setWidgetTargetDate(viewModel, 0L);
                Boolean off = Boolean.FALSE;
                // Writes false to the same state, so in this mode it must be a boolean state,
                // unlike the Number state the other modes read.
                state.setValue(off);
                return unit;
        }
    }
}
