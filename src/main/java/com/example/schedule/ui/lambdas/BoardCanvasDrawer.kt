/*
 * Paints one frame of a square board onto a DrawScope from the board array and the view state
 * passed in. The cell size comes from the canvas width. Layers are drawn in a fixed order so later
 * ones sit on top: plate, grid, star points, stones, last-move dot, winning line, hover preview,
 * then the ghost ring. A cell value of 0 means empty, row indices map to y and column indices to
 * x. The two Animatable values are only read here, never animated.
 */
package com.example.schedule.ui.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** Draws the board plate, grid, star points, stones and move markers. */
@Suppress("LocalVariableName")
class BoardCanvasDrawer(
    val board: Array<IntArray>,
    val palette: NusvPalette,
    val lastMove: Pair<Int, Int>?,
    val lastMoveAlpha: Animatable<Float, AnimationVector1D>,
    val winningLine: List<Pair<Int, Int>>,
    val hoverCell: Pair<Int, Int>?,
    val ghostCell: Pair<Int, Int>?,
    val currentPlayer: Int,
    val ghostAlpha: Animatable<Float, AnimationVector1D>
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val size = board.size
        // Dividing into size + 1 steps leaves one cell of margin on every side: width 480 and size
        // 15 give cell 30, with lines from 30 to 450. Only the width is read, so vertical
        // placement assumes a square canvas.
        val cell = p1.size.width / (size + 1)
        val origin = Offset(cell, cell)
        val boardPx = cell * (size - 1)

        // Board plate — gradient fill + accent edge.
        val plateSize = boardPx + cell * 2
        // The origin minus one cell is the canvas corner, and the plate side is (size + 1) * cell,
        // so the plate covers the full width: 420 + 60 = 480 in the example.
        p1.drawRoundRect(
            brush = Brush.verticalGradient(listOf(palette.boardTop, palette.boardBottom)),
            topLeft = origin - Offset(cell, cell),
            size = Size(plateSize, plateSize),
            cornerRadius = CornerRadius(cell * 0.5f)
        )
        // Draws the same rectangle again as a thin, translucent accent outline over the gradient
        // fill.
        p1.drawRoundRect(
            color = palette.accent.copy(alpha = 0.25f),
            topLeft = origin - Offset(cell, cell),
            size = Size(plateSize, plateSize),
            cornerRadius = CornerRadius(cell * 0.5f),
            style = Stroke(width = cell * 0.06f)
        )

        // Grid lines.
        for (i in 0 until size) {
            // Horizontal line for row i; the stroke width scales with the cell, so line weight
            // stays in proportion at any canvas size.
            p1.drawLine(
                palette.grid,
                Offset(origin.x, origin.y + i * cell),
                Offset(origin.x + boardPx, origin.y + i * cell),
                strokeWidth = cell * 0.045f
            )
            // Vertical line for column i, the same length boardPx as the horizontal lines.
            p1.drawLine(
                palette.grid,
                Offset(origin.x + i * cell, origin.y),
                Offset(origin.x + i * cell, origin.y + boardPx),
                strokeWidth = cell * 0.045f
            )
        }
        // Star points.
        listOf(3, size / 2, size - 4).distinct().forEach { rr ->
            listOf(3, size / 2, size - 4).distinct().forEach { cc ->
                p1.drawCircle(
                    color = palette.star,
                    radius = cell * 0.075f,
                    center = Offset(origin.x + cc * cell, origin.y + rr * cell)
                )
            }
        }

        // Flattens the last move to row * size + column so each stone needs a single comparison;
        // on size 15, the move (2, 4) becomes 34.
        val lastIdx = lastMove?.let { it.first * size + it.second }
        // Stones; the last placed stone uses the animated alpha.
        for (r in 0 until size) for (c in 0 until size) {
            val p = board[r][c]
            if (p == 0) continue
            val isLast = lastIdx != null && r * size + c == lastIdx
            // Only the most recently placed stone follows the animated alpha; every other stone is
            // drawn fully opaque.
            val alpha = if (isLast) lastMoveAlpha.value else 1f
            val centerXY = Offset(origin.x + c * cell, origin.y + r * cell)
            // The colour flag is true only for value 1, so any other nonzero value takes the other
            // branch.
            drawStone(p1, centerXY, cell, p == 1, alpha, false)
        }
        // Last-move marker.
        lastMove?.let { (rr, cc) ->
            p1.drawCircle(
                color = palette.lastMark,
                radius = cell * 0.095f,
                center = Offset(origin.x + cc * cell, origin.y + rr * cell)
            )
        }
        // Winning line.
        if (winningLine.size >= 2) {
            // The endpoints come from the first and last entries, so the list must run in order
            // along the line; the pair's second value gives x and its first gives y.
            val a = Offset(origin.x + winningLine.first().second * cell, origin.y + winningLine.first().first * cell)
            val b = Offset(origin.x + winningLine.last().second * cell, origin.y + winningLine.last().first * cell)
            p1.drawLine(
                brush = Brush.linearGradient(
                    listOf(
                        palette.accent.copy(alpha = 0.9f),
                        palette.lastMark.copy(alpha = 0.9f)
                    )
                ),
                start = a,
                end = b,
                strokeWidth = cell * 0.26f,
                cap = StrokeCap.Round
            )
            // A thinner translucent stroke is laid over the gradient along the same segment.
            p1.drawLine(
                Color.White.copy(alpha = 0.35f),
                a,
                b,
                strokeWidth = cell * 0.07f,
                cap = StrokeCap.Round
            )
        }
        // Hover cell preview.
        hoverCell?.let { (hr, hc) ->
            if (hr in 0 until size && hc in 0 until size && board[hr][hc] == 0) {
                // The preview is drawn only on an empty, in-range cell, so an out-of-range hover
                // or an occupied cell shows nothing.
                val c = Offset(origin.x + hc * cell, origin.y + hr * cell)
                // The preview stone takes its colour from the player to move and passes true as
                // the last flag, unlike placed stones.
                drawStone(p1, c, cell, currentPlayer == 1, 1f, true)
                p1.drawCircle(
                    color = palette.accent,
                    radius = cell * 0.46f,
                    center = c,
                    style = Stroke(width = cell * 0.07f)
                )
            }
        }
        // Pulsing ring on the ghost cell.
        ghostCell?.let { (gr, gc) ->
            if (gr in 0 until size && gc in 0 until size && board[gr][gc] == 0) {
                val c = Offset(origin.x + gc * cell, origin.y + gr * cell)
                // As ghostAlpha goes from 0 to 1, the scale goes from 1 to 1.25, so the radius
                // grows from 0.42 to 0.525 cells, or 15.75 px when the cell is 30.
                val pulse = 1f + 0.25f * ghostAlpha.value
                // The ring's opacity follows the same value, from 0.5 when ghostAlpha is 0 up to 1
                // when it is 1.
                p1.drawCircle(
                    color = palette.accent.copy(alpha = 0.5f + 0.5f * ghostAlpha.value),
                    radius = cell * 0.42f * pulse,
                    center = c,
                    style = Stroke(width = cell * 0.08f)
                )
                // A filled, faint halo 15 percent wider than the ring, so it extends past the
                // stroke.
                p1.drawCircle(
                    color = palette.accent.copy(alpha = 0.18f),
                    radius = cell * 0.42f * pulse * 1.15f,
                    center = c
                )
            }
        }
    }
}
