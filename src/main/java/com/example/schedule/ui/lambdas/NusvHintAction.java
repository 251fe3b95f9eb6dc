/*
 * Produces a move hint. It maps myColor to a Stone, asks GomoHint.suggestMove for a cell on the
 * current board, stores the returned Pair in the hint state, decrements the hints counter and
 * taps. myColor 2 means WHITE, and any other value, such as 1 or 0, is treated as BLACK.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.game.GomoHint;
import com.example.schedule.ui.game.Stone;
import com.example.schedule.util.Haptics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvHintAction implements Function0 {
    public final MutableState $boardState;
    public final MutableIntState $hintsLeft;
    public final MutableState $hintState;
    public final int $myColor;

    public NusvHintAction(int myColor, MutableState boardState, MutableState hintState, MutableIntState hintsLeft) {
        this.$myColor = myColor;
        this.$boardState = boardState;
        this.$hintState = hintState;
        this.$hintsLeft = hintsLeft;
    }

    @Override
    public final Object invoke() {
        Stone stone;
        if (this.$myColor == 2) {
            stone = Stone.WHITE;
        } else {
            stone = Stone.BLACK;
        }
        Pair suggestion = GomoHint.INSTANCE.suggestMove((int[][]) this.$boardState.getValue(), stone);
        this.$hintState.setValue(suggestion);
        // Nothing here checks the count: a call with 0 hints left still computes and shows a hint,
        // and stores -1.
        this.$hintsLeft.setIntValue(this.$hintsLeft.getIntValue() - 1);
        Haptics.tapLight();
        return Unit.INSTANCE;
    }
}
