/*
 * The computer player of NUSV gomoku (15x15, five in a row wins, black 1 moves first, white 2).
 * A board is copied into a flat NusvAiBoard; candidateMoves lists the empty cells near stones,
 * nearest the centre first; findUrgentMove finds a move that must be played (a win, a block of the
 * opponent's five, an open four, a block of the opponent's open four). Positions are scored by
 * runs of stones: shapeScore values one run by its length and open ends, quickScore values one cell
 * for one player, and pointScore is the change a placed stone makes to the static evaluation
 * (white counts positive). alphaBeta searches the best few replies per ply within a Deadline.
 */
package com.example.schedule.ui.lambdas

object NusvAi {
    /** The four line axes: across, down, and the two diagonals. */
    val DIRECTIONS: Array<IntArray> = arrayOf(intArrayOf(0, 1), intArrayOf(1, 0), intArrayOf(1, 1), intArrayOf(1, -1))

    /** A run of five, or a move that completes one. */
    private const val FIVE = 10_000_000L

    /** How the computer plays: EASY picks greedily; MEDIUM and HARD search to [depth] plies. */
    enum class Difficulty(val label: String, val depth: Int) {
        EASY("简单", 1),
        MEDIUM("中等", 4),
        HARD("困难", 6),
    }

    /** A square board as one flat array; at() answers -1 off the board. */
    class NusvAiBoard(val size: Int, val cells: IntArray = IntArray(size * size)) {
        fun index(r: Int, c: Int): Int = r * size + c

        fun at(r: Int, c: Int): Int =
            if (r < 0 || c < 0 || r >= size || c >= size) -1 else cells[index(r, c)]

        fun set(r: Int, c: Int, v: Int) {
            cells[index(r, c)] = v
        }
    }

    /** The time budget of one reply, shared by the root loop and alphaBeta. */
    class Deadline(
        val startNanos: Long = System.nanoTime(),
        val budgetNanos: Long = 1_500_000_000L,
    ) {
        fun expired(): Boolean = System.nanoTime() - startNanos > budgetNanos
    }

    fun toBoard(board: Array<IntArray>): NusvAiBoard {
        val b = NusvAiBoard(board.size)
        for (r in board.indices) for (c in board[r].indices) b.set(r, c, board[r][c])
        return b
    }

    /** The cells of a run of at least five of [player]'s stones through (row, col), or null. */
    fun findWinLine(board: NusvAiBoard, row: Int, col: Int, player: Int): List<Pair<Int, Int>>? {
        if (board.at(row, col) != player) return null
        for (d in DIRECTIONS) {
            val line = ArrayList<Pair<Int, Int>>()
            var r = row - d[0]
            var c = col - d[1]
            while (board.at(r, c) == player) { line.add(0, Pair(r, c)); r -= d[0]; c -= d[1] }
            line.add(Pair(row, col))
            r = row + d[0]
            c = col + d[1]
            while (board.at(r, c) == player) { line.add(Pair(r, c)); r += d[0]; c += d[1] }
            if (line.size >= 5) return line
        }
        return null
    }

    /** Empty cells within two of a stone, nearest the centre first; empty for an empty board. */
    fun candidateMoves(board: NusvAiBoard): List<Pair<Int, Int>> {
        val out = ArrayList<Pair<Int, Int>>()
        for (r in 0 until board.size) for (c in 0 until board.size) {
            if (board.at(r, c) != 0) continue
            var near = false
            for (dr in -2..2) {
                for (dc in -2..2) {
                    val v = board.at(r + dr, c + dc)
                    if (v == 1 || v == 2) { near = true; break }
                }
                if (near) break
            }
            if (near) out.add(Pair(r, c))
        }
        return out.sortedWith(CandidateMovesComparator(board.size / 2))
    }

    /** The value of one run of [count] stones with [openEnds] (0 to 2) empty ends. */
    fun shapeScore(count: Int, openEnds: Int): Long = when {
        count >= 5 -> FIVE
        openEnds == 0 -> 0L
        count == 4 -> if (openEnds == 2) 1_000_000L else 100_000L
        count == 3 -> if (openEnds == 2) 10_000L else 1_000L
        count == 2 -> if (openEnds == 2) 100L else 10L
        else -> if (openEnds == 2) 2L else 1L
    }

    /** The run through (r, c) along [d] if [player] had a stone there: length and open ends. */
    private fun runAt(board: NusvAiBoard, r: Int, c: Int, d: IntArray, player: Int): Pair<Int, Int> {
        var count = 1
        var er = r + d[0]
        var ec = c + d[1]
        while (board.at(er, ec) == player) { count++; er += d[0]; ec += d[1] }
        var open = if (board.at(er, ec) == 0) 1 else 0
        var br = r - d[0]
        var bc = c - d[1]
        while (board.at(br, bc) == player) { count++; br -= d[0]; bc -= d[1] }
        if (board.at(br, bc) == 0) open++
        return Pair(count, open)
    }

    /** What a stone of [player] at the empty cell (r, c) would be worth to that player. */
    fun quickScore(board: NusvAiBoard, r: Int, c: Int, player: Int): Int {
        var sum = 0L
        for (d in DIRECTIONS) {
            val (count, open) = runAt(board, r, c, d, player)
            sum += shapeScore(count, open)
        }
        return sum.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    /** Sum of shapeScore over [player]'s runs on the whole line through (r, c) along [d]. */
    private fun lineValue(board: NusvAiBoard, r: Int, c: Int, d: IntArray, player: Int): Long {
        var sr = r
        var sc = c
        while (board.at(sr - d[0], sc - d[1]) != -1) { sr -= d[0]; sc -= d[1] }
        var sum = 0L
        var cr = sr
        var cc = sc
        while (board.at(cr, cc) != -1) {
            if (board.at(cr, cc) == player && board.at(cr - d[0], cc - d[1]) != player) {
                var count = 0
                var er = cr
                var ec = cc
                while (board.at(er, ec) == player) { count++; er += d[0]; ec += d[1] }
                var open = if (board.at(er, ec) == 0) 1 else 0
                if (board.at(cr - d[0], cc - d[1]) == 0) open++
                sum += shapeScore(count, open)
            }
            cr += d[0]
            cc += d[1]
        }
        return sum
    }

    /**
     * How the stone now at (r, c) changed the evaluation through [player]'s runs: white's runs
     * count for white (positive), black's against. With white placed, pointScore(…, 2) is white's
     * gain and pointScore(…, 1) the value taken from black's blocked runs; together they are the
     * whole change, since only the lines through (r, c) change.
     */
    fun pointScore(board: NusvAiBoard, r: Int, c: Int, player: Int): Long {
        val stone = board.at(r, c)
        var delta = 0L
        for (d in DIRECTIONS) {
            val with = lineValue(board, r, c, d, player)
            board.set(r, c, 0)
            val without = lineValue(board, r, c, d, player)
            board.set(r, c, stone)
            delta += with - without
        }
        return if (player == 2) delta else -delta
    }

    /**
     * A move [me] must play now, in this order: one that makes my five, one that stops the
     * opponent's five, one that makes my open four, one that stops the opponent's open four.
     */
    fun findUrgentMove(board: NusvAiBoard, me: Int, opponent: Int, candidates: List<Pair<Int, Int>>): Pair<Int, Int>? {
        fun firstWith(test: (Int, Int) -> Boolean): Pair<Int, Int>? =
            candidates.firstOrNull { (r, c) -> board.at(r, c) == 0 && test(r, c) }
        fun makes(player: Int, r: Int, c: Int, count: Int, open: Int): Boolean =
            DIRECTIONS.any { d -> runAt(board, r, c, d, player).let { it.first >= count && (count >= 5 || it.second >= open) } }
        return firstWith { r, c -> makes(me, r, c, 5, 0) }
            ?: firstWith { r, c -> makes(opponent, r, c, 5, 0) }
            ?: firstWith { r, c -> makes(me, r, c, 4, 2) }
            ?: firstWith { r, c -> makes(opponent, r, c, 4, 2) }
    }

    /**
     * Searches [player]'s replies from ply [ply] to [depth], trying the [width] most promising
     * moves at each ply; [score] is the evaluation so far (white positive). A five ends the line
     * at once, scored higher the sooner it comes.
     */
    fun alphaBeta(
        board: NusvAiBoard,
        player: Int,
        ply: Int,
        depth: Int,
        width: Int,
        score: Long,
        alpha: Long,
        beta: Long,
        deadline: Deadline,
    ): Long {
        if (ply >= depth || deadline.expired()) return score
        val opponent = 3 - player
        val moves = candidateMoves(board).sortedWith(TopCandidatesComparator(board, player, opponent)).take(width)
        if (moves.isEmpty()) return score
        var a = alpha
        var b = beta
        var best = if (player == 2) Long.MIN_VALUE else Long.MAX_VALUE
        for ((r, c) in moves) {
            board.set(r, c, player)
            val value = if (findWinLine(board, r, c, player) != null) {
                val win = FIVE * 10 - ply
                if (player == 2) win else -win
            } else {
                val next = score + pointScore(board, r, c, 2) + pointScore(board, r, c, 1)
                alphaBeta(board, opponent, ply + 1, depth, width, next, a, b, deadline)
            }
            board.set(r, c, 0)
            if (player == 2) {
                if (value > best) best = value
                if (best > a) a = best
            } else {
                if (value < best) best = value
                if (best < b) b = best
            }
            if (a >= b) break
        }
        return best
    }
}
