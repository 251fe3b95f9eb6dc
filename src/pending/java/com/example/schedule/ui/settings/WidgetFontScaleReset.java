/*
 * Commits a widget font scale. It gives a light haptic tap, hands a
 * SettingsViewModel$setWidgetFontScale$1 block carrying the view model and fontScale to
 * BuildersKt.c on the view model's scope, and sets the dialog flag to false.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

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
        BuildersKt.c(ViewModelKt.getViewModelScope(settingsViewModel), null, null, new SettingsViewModel$setWidgetFontScale$1(settingsViewModel, this.fontScale, null), 3);
        this.showDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
