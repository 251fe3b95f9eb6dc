package com.example.schedule.ui.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Win detection of online gomoku: five in a row on each axis, at the board's edge, in order. */
class GomoEngineTest {
    private fun board(vararg cells: Pair<Int, Int>): Array<IntArray> =
        GomoEngine.toBoard(cells.map { (r, c) -> GomoMove("a", Stone.BLACK, r, c, 0L) })

    @Test
    fun fiveInARowOnEachAxisWinsWithTheLineInOrder() {
        val axes = listOf(0 to 1, 1 to 0, 1 to 1, 1 to -1)
        for ((dr, dc) in axes) {
            val cells = (0 until 5).map { 5 + it * dr to 5 + it * dc }
            // The last stone placed is the first of the run, so every other stone lies forward.
            val line = GomoEngine.findLine(board(*cells.toTypedArray()), cells[0].first, cells[0].second)
            assertEquals("axis $dr,$dc", cells, line)
        }
    }

    @Test
    fun runsAtTheBoardEdgeCountAndFourDoesNot() {
        val edge = (10 until 15).map { 14 to it }
        assertEquals(edge, GomoEngine.findLine(board(*edge.toTypedArray()), 14, 12))
        val four = (0 until 4).map { it to 0 }
        assertTrue(GomoEngine.findLine(board(*four.toTypedArray()), 0, 0).isEmpty())
        assertEquals(Stone.WHITE, GomoEngine.currentStone(List(3) { GomoMove("a", Stone.BLACK, 0, it, 0L) }))
    }
}
