/*
 * Builds a hint callback over a captured board and Compose state. When invoked, it asks GomoHint
 * for a move for the stone, then publishes that move through hintState so readers of that state
 * recompose. It then lowers the shared hint counter by one and ends with a light haptic tap.
 */
package com.example.schedule.ui.nusv;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.game.GomoHint;
import com.example.schedule.ui.game.Stone;
import com.example.schedule.util.Haptics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a suggested move for the given stone and uses up one hint.
 */
public final class ClockTextRestarter implements Function0<Unit> {
    public final int[][] board;
    public final Stone stone;
    public final MutableState<Pair<Integer, Integer>> hintState;
    public final MutableIntState hintCount;

    public ClockTextRestarter(int[][] board, Stone stone,
                                MutableState<Pair<Integer, Integer>> hintState,
                                MutableIntState hintCount) {
        this.board = board;
        this.stone = stone;
        this.hintState = hintState;
        this.hintCount = hintCount;
    }

    @Override
    public Unit invoke() {
        // The board array is the one captured at construction, so the suggestion reflects whatever
        // that array holds when the click happens, not when the callback was built.
        Pair<Integer, Integer> suggestion = GomoHint.INSTANCE.suggestMove(board, stone);
        hintState.setValue(suggestion);
        // Reads the current count and writes it back one lower, e.g. 3 becomes 2.
        hintCount.setIntValue(hintCount.getIntValue() - 1);
        Haptics.tapLight();
        return Unit.INSTANCE;
    }
}
