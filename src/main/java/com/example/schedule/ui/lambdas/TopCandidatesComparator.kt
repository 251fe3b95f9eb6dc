/*
 * Sorts candidate cells in descending order of NusvAi.score for the given player plus the score
 * for the opponent at the same cell.
 */
package com.example.schedule.ui.lambdas

import kotlin.comparisons.compareValues

class TopCandidatesComparator(private val board: NusvAi.NusvAiBoard, private val player: Int, private val opponent: Int) :
    Comparator<Pair<Int, Int>> {
    /**
     * o2 is passed before o1 to sort in descending order; each sum is widened to Long so the two
     * scores add as Long.
     */
    override fun compare(o1: Pair<Int, Int>, o2: Pair<Int, Int>): Int = compareValues(
        NusvAi.quickScore(board, o2.first, o2.second, player).toLong() +
            NusvAi.quickScore(board, o2.first, o2.second, opponent),
        NusvAi.quickScore(board, o1.first, o1.second, player).toLong() +
            NusvAi.quickScore(board, o1.first, o1.second, opponent),
    )
}
