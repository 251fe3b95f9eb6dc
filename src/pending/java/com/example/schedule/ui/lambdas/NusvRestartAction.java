/*
 * Restarts a game by bumping an int counter by one and then handing the board, turn, win,
 * move-count, status, selected, hint and pending states to resetGameState. Both switch branches do
 * the same work, so every variant value restarts in the same way. Each call is self-contained and
 * reads nothing from earlier calls apart from the counter's current value.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvRestartAction implements Function0 {
    public final int variant;
    public final MutableState $boardState;
    /**
     * The counter goes up by one on every restart, so a value of 3 becomes 4. It is a separate
     * value from the move-count state, which resetGameState receives.
     */
    public final MutableIntState $counter;
    public final MutableState $hintState;
    public final MutableState $moveCountState;
    public final MutableState $pendingState;
    public final MutableState $selectedState;
    public final MutableState $statusState;
    public final MutableState $turnState;
    public final MutableState $winState;

    /**
     * The parameter order differs from the order the fields are declared in. Each argument is
     * assigned to its same-named field, and the variant comes last.
     */
    public NusvRestartAction(MutableIntState counter, MutableState boardState, MutableState turnState, MutableState winState, MutableState moveCountState, MutableState statusState, MutableState selectedState, MutableState hintState, MutableState pendingState, int variant) {
        this.variant = variant;
        this.$counter = counter;
        this.$boardState = boardState;
        this.$turnState = turnState;
        this.$winState = winState;
        this.$moveCountState = moveCountState;
        this.$statusState = statusState;
        this.$selectedState = selectedState;
        this.$hintState = hintState;
        this.$pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        MutableIntState mutableIntState = this.$counter;
        switch (i) {
            case 0: {
                MutableState board = this.$boardState;
                MutableState turn = this.$turnState;
                MutableState win = this.$winState;
                MutableState moveCount = this.$moveCountState;
                MutableState status = this.$statusState;
                MutableState selected = this.$selectedState;
                MutableState hint = this.$hintState;
                MutableState pending = this.$pendingState;
                // The counter is updated before resetGameState runs, so within one call the order
                // is always counter first, then every game state.
                mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                // Eight states are passed by position. Since all of them are MutableState,
                // swapping two would still compile but would reset the wrong state.
                NusvAiGameScreenKt.resetGameState(board, turn, win, moveCount, status, selected, hint, pending);
                return unit;
            }
            default: {
                MutableState board = this.$boardState;
                MutableState turn = this.$turnState;
                MutableState win = this.$winState;
                MutableState moveCount = this.$moveCountState;
                MutableState status = this.$statusState;
                MutableState selected = this.$selectedState;
                MutableState hint = this.$hintState;
                MutableState pending = this.$pendingState;
                mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                NusvAiGameScreenKt.resetGameState(board, turn, win, moveCount, status, selected, hint, pending);
                return unit;
            }
        }
    }
}
