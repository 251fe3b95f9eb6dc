/*
 * Undoes the newest one or two entries of pendingMoves on the board, then clears the hint,
 * highlights, hover and pending selection and sets turnPhase back to 0.
 */
package com.example.schedule.ui.lambdas

import androidx.compose.runtime.MutableState

/** Takes back one move (two when allowMultiple is set) and clears the transient board state. */
class ResetBoardAction(
    val allowMultiple: Boolean,
    val pendingMoves: MutableState<List<Pair<Int, Int>>>,
    val turnPhase: MutableState<Int>,
    val board: MutableState<Array<IntArray>>,
    val hintVisible: MutableState<Boolean>,
    val highlights: MutableState<List<Pair<Int, Int>>>,
    val hoveredCell: MutableState<Pair<Int, Int>?>,
    val pendingMove: MutableState<Pair<Int, Int>?>
) : () -> Unit {
    override fun invoke() {
        // Two moves are undone only when allowMultiple is set, at least two are recorded and
        // turnPhase is not 1; for example, three moves in phase 0 lose two.
        val undoCount = if (allowMultiple && pendingMoves.value.size >= 2 && turnPhase.value != 1) 2 else 1
        // Each row is copied into a new array, so the state gets a new reference and the old board
        // is left unchanged.
        val b = board.value.map { it.copyOf() }.toTypedArray()
        pendingMoves.value.take(undoCount).forEach { (rr, cc) -> b[rr][cc] = 0 }
        board.value = b
        pendingMoves.value = pendingMoves.value.drop(undoCount)
        hintVisible.value = false
        turnPhase.value = 0
        highlights.value = emptyList()
        hoveredCell.value = null
        pendingMove.value = null
    }
}
