/*
 * Rebuilds a 15x15 integer grid from a list of moves, works out whose turn it is from the move
 * count, and finds a five-stone line through a given cell.
 */
package com.example.schedule.ui.game

import kotlin.Pair

object GomoEngine {
    private const val BOARD_SIZE = 15

    /**
     * Black moves first, so an even count means black is to play. After 3 moves it is white's
     * turn.
     */
    fun currentStone(moves: List<GomoMove>): Stone {
        return if (moves.size % 2 == 0) Stone.BLACK else Stone.WHITE
    }

    /**
     * Tests four axes. Stones along each axis are collected forward by appending and backward by
     * prepending, then the cell itself is inserted.
     */
    fun findLine(board: Array<IntArray>, row: Int, col: Int): List<Pair<Int, Int>> {
        val stone = board[row][col]
        if (stone == 0) return emptyList()

        val directions = listOf(
            Pair(0, 1),
            Pair(1, 0),
            Pair(1, 1),
            Pair(1, -1)
        )

        for ((dx, dy) in directions) {
            val line = mutableListOf<Pair<Int, Int>>()

            var r = row + dx
            var c = col + dy
            while (r in 0 until BOARD_SIZE && c in 0 until BOARD_SIZE && board[r][c] == stone) {
                line.add(Pair(r, c))
                r += dx
                c += dy
            }

            val forward = line.size
            r = row - dx
            c = col - dy
            while (r in 0 until BOARD_SIZE && c in 0 until BOARD_SIZE && board[r][c] == stone) {
                line.add(0, Pair(r, c))
                r -= dx
                c -= dy
            }

            // The cell goes between the stones found backward and those found forward.
            line.add(line.size - forward, Pair(row, col))

            // The first axis holding at least five stones wins, and only its first five cells are
            // returned.
            if (line.size >= 5) {
                val result = line.take(5)
                return result
            }
        }

        return emptyList()
    }

    /**
     * A later move on the same cell overwrites an earlier one.
     */
    fun toBoard(moves: List<GomoMove>): Array<IntArray> {
        val board = Array(BOARD_SIZE) { IntArray(BOARD_SIZE) }
        moves.forEach { m ->
            val s = m.stone.value
            board[m.row][m.col] = s
        }
        return board
    }
}
