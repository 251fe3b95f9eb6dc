/*
 * Click action that gives a medium haptic tap, closes a dialog by writing false into its state,
 * then calls TwViewModel.resetAll on the held view model. Both variants run the same three steps
 * in the same order.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the dialog and resets the view model. */
public final class DismissAndResetAction implements Function0 {
    public final TwViewModel viewModel;
    public final MutableState dialogOpen;
    public final int variant;


    public DismissAndResetAction(TwViewModel viewModel, MutableState dialogOpen, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.dialogOpen = dialogOpen;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Unit result = Unit.INSTANCE;
                TwViewModel model = viewModel;
                MutableState state = dialogOpen;
                Haptics.tapMedium();
                // The dialog state is cleared before resetAll, so the dialog is already marked
                // closed when the view model starts resetting.
                state.setValue(Boolean.FALSE);
                model.resetAll();
                return result;
            }
            default: {
                Unit result = Unit.INSTANCE;
                TwViewModel model = viewModel;
                MutableState state = dialogOpen;
                Haptics.tapMedium();
                state.setValue(Boolean.FALSE);
                model.resetAll();
                return result;
            }
        }
    }
}
