/*
 * Handles a tap on a board cell given as row and column Integers. When enabled is true and the
 * cell holds 0, it calls Haptics.tapLight and stores the cell as a Pair in selection; otherwise it
 * changes nothing and returns Unit.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoardCellClickAction implements Function2<Object, Object, Object> {
    public final int[][] board;
    public final boolean enabled;
    public final MutableState selection;

    @Override
    public final Object invoke(Object row, Object col) {
        int r = ((Integer) row).intValue();
        int c = ((Integer) col).intValue();
        // board[r][c] throws if either index is outside the array. For example, a tap at (2, 5) on
        // a cell holding 0 sets selection to Pair(2, 5).
        if (enabled && board[r][c] == 0) {
            Haptics.tapLight();
            Integer R = r, C = c;
            Pair value = new Pair(R, C);
            selection.setValue(value);
        }
        return Unit.INSTANCE;
    }

    public BoardCellClickAction(boolean enabled, int[][] board, MutableState selection) {
        this.enabled = enabled;
        this.board = board;
        this.selection = selection;
    }
}
