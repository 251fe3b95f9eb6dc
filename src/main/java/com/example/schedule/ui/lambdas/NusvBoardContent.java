/*
 * A recomposition callback for NusvBoard. It captures the board array, win move, win line, last
 * move, turn, hint, player colour, cell-click handler and modifier from one NusvBoard call, and
 * replays them with the supplied Composer. The change flags get their low bit set, while the
 * defaults mask is forwarded unchanged.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NusvBoardContent implements Function2 {
    /**
     * The field holds a reference to the caller's array, so a recomposition draws whatever the
     * array contains when it runs.
     */
    public final int[][] $board;
    public final int $$changed;
    /**
     * This mask is kept separate from $$changed and goes last in the call, after the Composer and
     * the adjusted flags.
     */
    public final int $$default;
    public final Function2 $onCellClick;
    public final Pair $winMove;
    public final Modifier $modifier;
    public final List $winLine;
    public final Pair $lastMove;
    public final int $turn;
    public final Pair $hint;
    public final int $myColor;

    public NusvBoardContent(int[][] board, Pair winMove, List winLine, Pair lastMove, int turn, Pair hint, int myColor, Function2 onCellClick, Modifier modifier, int changed, int defaults) {
        this.$board = board;
        this.$winMove = winMove;
        this.$winLine = winLine;
        this.$lastMove = lastMove;
        this.$turn = turn;
        this.$hint = hint;
        this.$myColor = myColor;
        this.$onCellClick = onCellClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        NusvBoardKt.NusvBoard(this.$board, this.$winMove, this.$winLine, this.$lastMove, this.$turn, this.$hint, this.$myColor, this.$onCellClick, this.$modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
