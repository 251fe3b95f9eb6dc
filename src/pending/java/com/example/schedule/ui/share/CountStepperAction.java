/*
 * Compose click callback that moves the count shown in FriendDetailUiState by one, clicks haptics,
 * and clamps the result to at least 1 before storing it in the view model's count. The kind field
 * picks the direction: 0 steps down, and any other value steps up.
 */
package com.example.schedule.ui.share;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CountStepperAction implements Function0 {
    public final int kind;
    public final FriendDetailViewModel viewModel;
    public final State countState;

    public CountStepperAction(FriendDetailViewModel viewModel, MutableState countState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.countState = countState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Step down, never below 1
                Haptics.click();
                // The count is read from the observed UI state but written to viewModel.count, so
                // each tap steps from the value the UI last showed. For example, a shown count of
                // 1 gives 0, which is stored as 1.
                int count = ((FriendDetailUiState) countState.getValue()).count - 1;
                viewModel.count.setValue(count >= 1 ? count : 1);
                return Unit.INSTANCE;
            }
            default: {
                // Step up, never below 1
                Haptics.click();
                int count = ((FriendDetailUiState) countState.getValue()).count + 1;
                viewModel.count.setValue(count >= 1 ? count : 1);
                return Unit.INSTANCE;
            }
        }
    }
}
