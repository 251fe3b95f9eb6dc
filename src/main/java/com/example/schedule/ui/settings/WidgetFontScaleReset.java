/*
 * Commits a widget font scale. It gives a light haptic tap, has the view model store fontScale
 * (setWidgetFontScale, launched in its scope), and sets the dialog flag to false.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class WidgetFontScaleReset implements Function0 {
    public final SettingsViewModel viewModel;
    /**
     * Captured when the handler is built, so a click always applies the value from that moment,
     * not a later one.
     */
    public final float fontScale;
    public final MutableState showDialog;

    public WidgetFontScaleReset(SettingsViewModel viewModel, float fontScale, MutableState showDialog) {
        this.viewModel = viewModel;
        this.fontScale = fontScale;
        this.showDialog = showDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Haptics.tapLight();
        SettingsViewModel settingsViewModel = this.viewModel;
        settingsViewModel.getClass();
        SettingsViewModelSetWidgetFontScaleKt.setWidgetFontScale(settingsViewModel, this.fontScale);
        this.showDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
