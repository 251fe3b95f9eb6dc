/*
 * Binds a HomeViewModel to one of two actions as a no-argument callback. Variants 0 and 1 return
 * the page to today (selectDate(null)). Variant 2 and every other value delete the countdown.
 */
package com.example.schedule.ui.home;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;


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
                // Both variant 0 and variant 1 pass null, which returns the page to today.
                viewModel.selectDate(null);
                return Unit.INSTANCE;
            case 1:
                viewModel.selectDate(null);
                return Unit.INSTANCE;
            case 2:
                viewModel.deleteCountdown();
                return Unit.INSTANCE;
            default:
                viewModel.deleteCountdown();
                return Unit.INSTANCE;
        }
    }
}
