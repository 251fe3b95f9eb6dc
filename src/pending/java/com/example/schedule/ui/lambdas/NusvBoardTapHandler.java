/*
 * Turns a tap position on the board into a grid cell and, if that cell is on the board, reports it
 * to onCell as (row, col). Taps outside the grid are dropped without any effect.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NusvBoardTapHandler implements Function1 {
    public final int[][] $board;
    public final Function2 $onCell;
    public final PointerInputScope $scope;

    public NusvBoardTapHandler(PointerInputScope scope, int[][] board, Function2 onCell) {
        this.$scope = scope;
        this.$board = board;
        this.$onCell = onCell;
    }

    @Override
    public final Object invoke(Object tap) {
        long position = ((Offset) tap).a;
        // The high 32 bits of the packed long returned by a() are taken as the width.
        float width = (int) (this.$scope.a() >> 32);
        int[][] board = this.$board;
        // Cells are sized so the board leaves one cell of space around the grid.
        float cellSize = width / (board.length + 1);
        // Subtracting one cell size moves the origin to the first grid cell. For example, with a
        // width of 160 and a 15-row board, cellSize is 10, so an x of 35 gives (35 - 10) / 10 =
        // 2.5, which becomes col 2.
        float x = (Offset.f(position) - cellSize) / cellSize;
        float y = (Offset.g(position) - cellSize) / cellSize;
        // Negative values are mapped to -1 explicitly because an int cast truncates toward zero,
        // which would turn -0.5 into 0 and accept a tap left of the grid.
        int col = x < 0.0f ? -1 : (int) x;
        int row = y < 0.0f ? -1 : (int) y;
        // board.length bounds both axes, so the grid is treated as square.
        if (row >= 0 && row < board.length && col >= 0 && col < board.length) {
            this.$onCell.invoke(Integer.valueOf(row), Integer.valueOf(col));
        }
        return Unit.INSTANCE;
    }
}
