/*
 * Picks a suggested move by scoring every empty cell that touches a stone. Each candidate is
 * scored from the own and opposing stones on four axes, plus a bonus for being near the centre.
 * The highest score wins.
 */
package com.example.schedule.ui.game

import kotlin.Pair

object GomoHint {

    /**
     * Returns (7, 7) for an empty board. It returns null when stones exist but no empty neighbour
     * does.
     */
    fun suggestMove(board: Array<IntArray>, my: Stone): Pair<Int, Int>? {
        val size = 15
        val value = if (my == Stone.WHITE) 2 else 1
        val whiteValue = 3 - value

        // Candidates are the empty cells next to any stone
        val candidates = mutableSetOf<Pair<Int, Int>>()
        // Records whether any stone was seen, so an empty board can be told apart from one with no
        // free neighbours.
        var any = false

        for (r in 0 until size) {
            for (c in 0 until size) {
                if (board[r][c] != 0) {
                    any = true
                    for (i in -1..1) {
                        for (j in -1..1) {
                            val row = r + i
                            val col = c + j
                            if (row in 0 until size && col in 0 until size && board[row][col] == 0) {
                                candidates.add(Pair(row, col))
                            }
                        }
                    }
                }
            }
        }

        if (!any) return Pair(7, 7)
        if (candidates.isEmpty()) return null

        var bestRow = -1
        var bestCol = -1
        var bestScore = -1

        val vectors = listOf(
            Pair(0, 1),
            Pair(1, 0),
            Pair(1, 1),
            Pair(1, -1)
        )

        for (candidate in candidates) {
            val r = candidate.first
            val c = candidate.second
            var score = 0

            for (dir in vectors) {
                // Both counts start at 1, so an axis with no stones still adds 2 + 1 = 3.
                var myCount = 1
                var enemyCount = 1

                for (k in 1..4) {
                    val row = r + dir.first * k
                    val col = c + dir.second * k

                    // The walk stops only at the board edge. Empty cells are skipped rather than
                    // ending the count, so every stone within four steps is counted.
                    if (row !in 0 until size || col !in 0 until size) break
                    val current = board[row][col]
                    if (current == value) {
                        myCount += 1
                    } else if (current == whiteValue) {
                        enemyCount += 1
                    }
                }

                for (k in 1..4) {
                    val row = r - dir.first * k
                    val col = c - dir.second * k

                    if (row !in 0 until size || col !in 0 until size) break
                    val current = board[row][col]
                    if (current == value) {
                        myCount += 1
                    } else if (current == whiteValue) {
                        enemyCount += 1
                    }
                }

                // Own stones weigh double compared to the opponent's
                score += (myCount * myCount * 2) + (enemyCount * enemyCount)
            }

            // Cells nearer the centre of the board score higher
            val centerScore = 7 - kotlin.math.abs(r - 7) + 7 - kotlin.math.abs(c - 7)
            // The centre bonus is 14 at (7, 7) and 0 at a corner such as (0, 0).
            score += centerScore

            // Because the test is strict, a tie keeps the earlier candidate. The set keeps
            // insertion order, which follows the row-major scan of the stones.
            if (score > bestScore) {
                bestScore = score
                bestRow = r
                bestCol = c
            }
        }

        return if (bestRow == -1) {
            null
        } else {
            Pair(bestRow, bestCol)
        }
    }
}
