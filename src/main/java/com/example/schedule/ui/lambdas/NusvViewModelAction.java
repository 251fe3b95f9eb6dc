/*
 * Routes a tap to a GomoViewModel using one MutableState whose contents depend on the variant.
 * Variant 0 sets the state to false and resigns. Variant 1 reads a pending Pair, places a stone
 * there and clears the pending value. Variant 2 reads a String and calls createRoom, and any other
 * variant reads a String and calls joinRoom.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.game.GomoViewModel;
import com.example.schedule.util.Haptics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvViewModelAction implements Function0 {
    public final int variant;
    /**
     * This state holds a Boolean, a Pair or a String depending on the variant, and a cast in
     * invoke fails if the stored value does not match.
     */
    public final MutableState $pendingOnlineMove;
    public final GomoViewModel $viewModel;

    public NusvViewModelAction(GomoViewModel gomoViewModel, MutableState mutableState, int variant) {
        this.variant = variant;
        this.$viewModel = gomoViewModel;
        this.$pendingOnlineMove = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        MutableState mutableState = this.$pendingOnlineMove;
        GomoViewModel gomoViewModel = this.$viewModel;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                gomoViewModel.resign();
                return unit;
            case 1:
                // When nothing is pending, the view model is not called, but the state is still
                // set to null.
                Pair pair = (Pair) mutableState.getValue();
                if (pair != null) {
                    int row = ((Number) pair.getFirst()).intValue();
                    int col = ((Number) pair.getSecond()).intValue();
                    Haptics.tapMedium();
                    gomoViewModel.placeStone(row, col);
                }
                mutableState.setValue(null);
                return unit;
            case 2:
                Haptics.tapLight();
                gomoViewModel.createRoom((String) mutableState.getValue());
                return unit;
            default:
                Haptics.tapLight();
                gomoViewModel.joinRoom((String) mutableState.getValue());
                return unit;
        }
    }

    /**
     * This constructor fixes variant 1, the case that confirms a pending move. Its arguments come
     * state first and view model second.
     */
    public NusvViewModelAction(MutableState mutableState, GomoViewModel gomoViewModel) {
        this.variant = 1;
        this.$pendingOnlineMove = mutableState;
        this.$viewModel = gomoViewModel;
    }
}
