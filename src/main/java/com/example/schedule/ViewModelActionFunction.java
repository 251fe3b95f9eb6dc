/*
 * Bundles view-model click actions into one Function0; each kind pairs a MainViewModel call with a
 * Compose MutableState, either clearing a boolean flag or reading a number from it.
 */
package com.example.schedule;

import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionFunction implements Function0 {
    // Selects which view model action invoke() performs.
    public final int kind;
    public final MainViewModel viewModel;
    /**
     * Holds a Boolean for kind 0 and a Number for the other kinds; the wrong type throws
     * ClassCastException.
     */
    public final MutableState state;

    public ViewModelActionFunction(MainViewModel mainViewModel, MutableState mutableState, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MainViewModel mainViewModel = this.viewModel;
        MutableState mutableState = this.state;
        switch (kind) {
            case 0:
                mainViewModel.markNavTabInitialized();
                mutableState.setValue(false);
                break;
            case 1:
                // Only a positive number is passed on: a state of 0 does nothing, while 42 calls
                // dismissUpdatePrompt(42); the default branch applies the same check before
                // skipUpdateVersion.
                if (((Number) mutableState.getValue()).intValue() > 0) {
                    mainViewModel.dismissUpdatePrompt(((Number) mutableState.getValue()).intValue());
                    break;
                }
                break;
            default:
                if (((Number) mutableState.getValue()).intValue() > 0) {
                    mainViewModel.skipUpdateVersion(((Number) mutableState.getValue()).intValue());
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
