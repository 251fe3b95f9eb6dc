/*
 * Handles a tap on board cell (row, col). When enabled is true and the cell holds 0, it fires a
 * light haptic and stores the cell as a Pair in the pending-move state; otherwise nothing changes.
 * The two constructors differ in where the board comes from: variant 0 reads it from a
 * MutableState at tap time, while variant 1 uses an int[][] captured at construction.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NusvCellClickAction implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final MutableState state;
    public final Object target;

    public NusvCellClickAction(boolean enabled, MutableState boardState, MutableState pendingMove) {
        this.variant = 0;
        this.enabled = enabled;
        this.state = boardState;
        this.target = pendingMove;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int row = ((Integer) first).intValue();
        int col = ((Integer) second).intValue();
        switch (this.variant) {
            case 0:
                MutableState mutableState = (MutableState) this.target;
                if (this.enabled) {
                    // row and col index the array directly, so a value outside the board throws
                    // ArrayIndexOutOfBoundsException.
                    if (((int[][]) this.state.getValue())[row][col] == 0) {
                        Haptics.tapLight();
                        mutableState.setValue(new Pair(Integer.valueOf(row), Integer.valueOf(col)));
                    }
                }
                return Unit.INSTANCE;
            default:
                int[][] board = (int[][]) this.target;
                if (this.enabled) {
                    if (board[row][col] == 0) {
                        Haptics.tapLight();
                        this.state.setValue(new Pair(Integer.valueOf(row), Integer.valueOf(col)));
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Here target holds the board and state holds the pending move, the reverse of the first
     * constructor. That is why the default branch reads the two fields the other way round.
     */
    public NusvCellClickAction(boolean enabled, int[][] board, MutableState pendingMove) {
        this.variant = 1;
        this.enabled = enabled;
        this.target = board;
        this.state = pendingMove;
    }
}
