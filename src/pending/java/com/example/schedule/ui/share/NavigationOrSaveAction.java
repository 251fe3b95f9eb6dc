/*
 * Shared callback class whose behaviour depends on kind. Kinds 0 and 1 both call o on a
 * NavController. Any other kind clicks haptics and resets a FriendDetailViewModel's count.
 */
package com.example.schedule.ui.share;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationOrSaveAction implements Function0 {
    public final int kind;
    /**
     * The runtime type of this field must match kind: a NavController for kinds 0 and 1, and a
     * FriendDetailViewModel for every other kind. Otherwise the cast throws ClassCastException.
     */
    public final Object target;

    public NavigationOrSaveAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((NavController) target).o();
                return Unit.INSTANCE;
            case 1: {
                NavController controller = (NavController) target;
                controller.o();
                return Unit.INSTANCE;
            }
            default: {
                // Reset the count to the state's default value
                FriendDetailViewModel viewModel = (FriendDetailViewModel) target;
                Haptics.click();
                // The reset value is defaultCount from uiState's current value, read at the time
                // of the tap.
                viewModel.count.setValue(((FriendDetailUiState) viewModel.uiState.getValue()).defaultCount);
                return Unit.INSTANCE;
            }
        }
    }
}
