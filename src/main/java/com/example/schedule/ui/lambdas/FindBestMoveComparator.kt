/*
 * Sorts candidate cells in descending order of combined NusvAi.score, adding the score for player
 * 2 to the score for the opponent at the same cell.
 */
package com.example.schedule.ui.lambdas

import kotlin.comparisons.compareValues

class FindBestMoveComparator(private val board: NusvAi.NusvAiBoard, private val opponent: Int) :
    Comparator<Pair<Int, Int>> {
    /**
     * Always 2, whatever the board holds.
     */
    private val player = 2

    /**
     * o2 is passed first to sort in descending order; each sum is widened to Long before adding.
     */
    override fun compare(o1: Pair<Int, Int>, o2: Pair<Int, Int>): Int = compareValues(
        NusvAi.quickScore(board, o2.first, o2.second, player).toLong() +
            NusvAi.quickScore(board, o2.first, o2.second, opponent),
        NusvAi.quickScore(board, o1.first, o1.second, player).toLong() +
            NusvAi.quickScore(board, o1.first, o1.second, opponent),
    )
}
