/*
 * Applies a confirmed mono palette. It unpacks three floats, an index and a flag and saves them
 * through the view model's setMonoPalette. It then sets the schedule skin and closes the dialog.
 * The two MutableState fields are shared with the dialog's caller, and both end false after every
 * call.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.theme.ScheduleSkin;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;


public final class MonoPaletteApplier implements Function5 {
    public final SettingsViewModel viewModel;
    public final MutableState useCustom;
    public final MutableState showDialog;

    public MonoPaletteApplier(SettingsViewModel viewModel, MutableState useCustom, MutableState showDialog) {
        this.viewModel = viewModel;
        this.useCustom = useCustom;
        this.showDialog = showDialog;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object indexArg, Object enabledArg) {
        float firstValue = (Float) firstArg;
        float secondValue = (Float) secondArg;
        float thirdValue = (Float) thirdArg;
        int index = (Integer) indexArg;
        boolean enabled = (Boolean) enabledArg;
        SettingsViewModel settingsViewModel = this.viewModel;
        // getClass throws NullPointerException here if viewModel is null, before any work is
        // handed off.
        settingsViewModel.getClass();
        settingsViewModel.setMonoPalette(firstValue, secondValue, thirdValue, index, enabled);
        // useCustom must be read before it is reset two lines below; reading it after the reset
        // would always pick MONO.
        settingsViewModel.setScheduleSkin((((Boolean) this.useCustom.getValue()).booleanValue() ? ScheduleSkin.CUSTOM : ScheduleSkin.MONO).ordinal());
        this.showDialog.setValue(Boolean.FALSE);
        this.useCustom.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
