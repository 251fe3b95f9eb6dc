/*
 * Captures every argument of one GomoBoardKt.GomoBoard call so the call can be replayed later with
 * a Composer. invoke copies the fields into locals and passes them through in the same order,
 * adding only the Composer and the adjusted changed flags.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GomoBoardLambda implements Function2 {
    public final int[][] board;
    public final Pair lastMove;
    public final List stones;
    public final Modifier modifier;
    public final Pair cursor;
    public final int boardSize;
    public final Pair hint;
    public final boolean enabled;
    /**
     * May be null, being a boxed Integer, and is handed to GomoBoard as it is.
     */
    public final Integer highlightIndex;
    public final Function2 onTap;
    /**
     * Forwarded with bit 1 set, so a captured 0 reaches GomoBoard as updateChangedFlags(1).
     */
    public final int changed;
    /**
     * Unlike changed, this is passed through untouched as the last argument.
     */
    public final int defaults;

    public GomoBoardLambda(int[][] board, Pair lastMove, List stones, Modifier modifier, Pair cursor, int boardSize,
            Pair hint, boolean enabled, Integer highlightIndex, Function2 onTap, int changed, int defaults) {
        this.board = board;
        this.lastMove = lastMove;
        this.stones = stones;
        this.modifier = modifier;
        this.cursor = cursor;
        this.boardSize = boardSize;
        this.hint = hint;
        this.enabled = enabled;
        this.highlightIndex = highlightIndex;
        this.onTap = onTap;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The Integer second argument is unboxed, which rejects null or other types, but its value is
     * not used; the captured flags take its place.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int[][] board = this.board;
        Pair lastMove = this.lastMove;
        List stones = this.stones;
        Modifier modifier = this.modifier;
        Pair cursor = this.cursor;
        int boardSize = this.boardSize;
        Pair hint = this.hint;
        boolean enabled = this.enabled;
        Integer highlightIndex = this.highlightIndex;
        Function2 onTap = this.onTap;
        int defaults = this.defaults;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        GomoBoardKt.GomoBoard(board, lastMove, stones, modifier, cursor, boardSize, hint, enabled, highlightIndex,
                onTap, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
