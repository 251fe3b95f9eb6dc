/*
 * Confirms a pending move. If the pending-move state holds a Pair, it gives a medium haptic,
 * clears the hint and calls placeStone with the board, turn, win, move-count and status states,
 * the cell's row and col, and 1. The pending move is set to null afterwards in every case, so a
 * call with nothing pending only writes null again.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvPendingMoveAction implements Function0 {
    public final MutableState $boardState;
    public final MutableState $hintState;
    public final MutableState $moveCountState;
    public final MutableState $pendingMove;
    public final MutableState $statusState;
    public final MutableState $turnState;
    public final MutableState $winState;

    public NusvPendingMoveAction(MutableState pendingMove, MutableState hintState, MutableState boardState, MutableState turnState, MutableState winState, MutableState moveCountState, MutableState statusState) {
        this.$pendingMove = pendingMove;
        this.$hintState = hintState;
        this.$boardState = boardState;
        this.$turnState = turnState;
        this.$winState = winState;
        this.$moveCountState = moveCountState;
        this.$statusState = statusState;
    }

    @Override
    public final Object invoke() {
        Pair pair = (Pair) this.$pendingMove.getValue();
        if (pair != null) {
            int row = ((Number) pair.c).intValue();
            int col = ((Number) pair.r).intValue();
            Haptics.tapMedium();
            // The hint is cleared first, so it is already null when placeStone updates the other
            // states.
            this.$hintState.setValue(null);
            NusvAiGameScreenKt.placeStone(this.$boardState, this.$turnState, this.$winState, this.$moveCountState, this.$statusState, row, col, 1);
        }
        this.$pendingMove.setValue(null);
        return Unit.INSTANCE;
    }
}
