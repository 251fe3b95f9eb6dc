/*
 * Turns a button press into a GomoViewModel call, using a MutableState that the screen owns. Kinds
 * 0 and 1 create or join a room with the String held in the state. Kind 2 sets a Boolean state to
 * false and resigns. Kind 3 submits a pending board cell stored as a Pair and then clears it.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameMoveAction implements Function0<Unit> {
    public final MutableState state;
    public final GomoViewModel viewModel;
    public final int kind;

    @Override
    public final Unit invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Haptics.tapLight();
                viewModel.createRoom((String) state.getValue());
                return u;
            }
            case 1: {
                Haptics.tapLight();
                viewModel.joinRoom((String) state.getValue());
                return u;
            }
            case 2: {
                // The state is set to false before resign is called, so it is already false when
                // resign runs.
                state.setValue(Boolean.FALSE);
                viewModel.resign();
                return u;
            }
            default: {
                Pair move = (Pair) state.getValue();
                if (move != null) {
                    int row = ((Number) move.getFirst()).intValue();
                    int col = ((Number) move.getSecond()).intValue();
                    Haptics.tapMedium();
                    viewModel.placeStone(row, col);
                }
                // This runs even when no move was pending, so the selection is always null
                // afterwards.
                state.setValue(null);
                return u;
            }
        }
    }

    public GameMoveAction(MutableState state, GomoViewModel viewModel) {
        // The two-argument form always builds kind 3, the move submission.
        this.kind = 3;
        this.state = state;
        this.viewModel = viewModel;
    }

    public GameMoveAction(GomoViewModel viewModel, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }
}
