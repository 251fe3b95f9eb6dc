/*
 * Zero-argument callback whose mode, fixed at construction, picks one action on the shared
 * TwViewModel. Modes 0 to 2 hand a new TwViewModel suspend block to BuildersKt.c on the view
 * model's scope. Every other mode calls TwViewModel.tick directly, and each branch returns Unit.
 */
package com.example.schedule.ui.anchor;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class ClockTickAction implements Function0 {
    public final int mode;
    public final TwViewModel viewModel;

    public ClockTickAction(TwViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Modes 1 and 2 differ only in the sound type string passed, "us" or "uk". Mode 3 and any
        // unknown value both end in tick, so an out-of-range mode is never an error.
        switch (mode) {
            case 0:
                BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new TwViewModel$refresh$1(viewModel, null), 3);
                return unit;
            case 1:
                BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new TwViewModel$setSoundType$1(viewModel, "us", null), 3);
                return unit;
            case 2:
                BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new TwViewModel$setSoundType$1(viewModel, "uk", null), 3);
                return unit;
            case 3:
                TwViewModel.tick(viewModel);
                return unit;
            default:
                TwViewModel.tick(viewModel);
                return unit;
        }
    }
}
