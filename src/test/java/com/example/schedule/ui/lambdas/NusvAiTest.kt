package com.example.schedule.ui.lambdas

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The NUSV computer's move choice: legal cells, its own win first, then the block. */
class NusvAiTest {
    private fun grid(vararg stones: Triple<Int, Int, Int>) = Array(15) { IntArray(15) }.also { g ->
        stones.forEach { (r, c, p) -> g[r][c] = p }
    }

    @Test
    fun urgentMovesWinBeforeTheyBlock() {
        // Black (1) has four in row 7, white (2) four in row 9: white to move wins at (9,4) or (9,9).
        val b = NusvAi.toBoard(grid(
            *(5..8).map { Triple(7, it, 1) }.toTypedArray(),
            *(5..8).map { Triple(9, it, 2) }.toTypedArray(),
        ))
        val win = NusvAi.findUrgentMove(b, 2, 1, NusvAi.candidateMoves(b))
        assertTrue(win == Pair(9, 4) || win == Pair(9, 9))
        // Without its own four, white must block black's.
        val block = NusvAi.toBoard(grid(*(5..8).map { Triple(7, it, 1) }.toTypedArray(), Triple(0, 0, 2)))
        val move = NusvAi.findUrgentMove(block, 2, 1, NusvAi.candidateMoves(block))
        assertTrue(move == Pair(7, 4) || move == Pair(7, 9))
    }

    @Test
    fun searchedMovesAreEmptyCellsAndScoresAreConsistent() {
        val b = NusvAi.toBoard(grid(Triple(7, 7, 1), Triple(7, 8, 2), Triple(8, 8, 1)))
        val moves = NusvAi.candidateMoves(b)
        assertTrue(moves.isNotEmpty())
        moves.forEach { (r, c) -> assertEquals(0, b.at(r, c)) }
        // alphaBeta leaves the board as it found it.
        val before = b.cells.copyOf()
        assertNotNull(NusvAi.alphaBeta(b, 1, 1, 4, 5, 0L, Long.MIN_VALUE, Long.MAX_VALUE, NusvAi.Deadline()))
        assertTrue(before.contentEquals(b.cells))
        assertNotNull(NusvAi.findWinLine(NusvAi.toBoard(grid(*(0..4).map { Triple(it, it, 2) }.toTypedArray())), 4, 4, 2))
    }
}
