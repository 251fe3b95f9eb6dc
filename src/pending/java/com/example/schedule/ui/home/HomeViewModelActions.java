/*
 * Binds a HomeViewModel to one of two actions as a no-argument callback. Variants 0 and 1 call
 * update with null. Variant 2 and every other value build a HomeViewModel$deleteCountdown$1 and
 * hand it, together with the view model's viewModelScope, to BuildersKt.c.
 */
package com.example.schedule.ui.home;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class HomeViewModelActions implements Function0 {
    public final int $switch;
    public final HomeViewModel $viewModel;

    public HomeViewModelActions(HomeViewModel viewModel, int variant) {
        super();
        this.$switch = variant;
        this.$viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeViewModel viewModel = this.$viewModel;
        switch (this.$switch) {
            case 0:
                // Both variant 0 and variant 1 pass null; the effect of that argument is up to
                // HomeViewModel.update.
                viewModel.update(null);
                return Unit.INSTANCE;
            case 1:
                viewModel.update(null);
                return Unit.INSTANCE;
            case 2:
                // A new HomeViewModel$deleteCountdown$1 is created on every invoke, so repeated
                // calls each hand over a separate instance, with null as its second constructor
                // argument.
                BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null, new HomeViewModel$deleteCountdown$1(viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null, new HomeViewModel$deleteCountdown$1(viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
