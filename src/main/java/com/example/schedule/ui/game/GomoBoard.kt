/*
 * Draws a 15x15 board on a Canvas inside a padded square Box and turns taps into row and column
 * callbacks. The size is either fixed by cellSize in dp or fills the available width as a square.
 * Drawing is handed to BoardDrawer together with the board, last move, win line, hint, selection
 * and player. Tap handling rebuilds the label margins and grid spacing from the canvas pixel size,
 * then maps each tap to the nearest cell.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.Pair

@Composable
fun GomoBoard(
    board: Array<IntArray>,
    lastMove: Pair<Int, Int>?,
    winLine: List<Pair<Int, Int>>,
    modifier: Modifier = Modifier,
    selectedCell: Pair<Int, Int>? = null,
    player: Int = 1,
    hintCell: Pair<Int, Int>? = null,
    showLabels: Boolean = true,
    cellSize: Int? = null,
    onCellClick: (Int, Int) -> Unit = { _, _ -> }
) {
    // The border is used twice: as padding on the Box and, doubled, as the amount taken off
    // cellSize for the canvas.
    val tableBorder = 6f

    val boardModifier = if (cellSize != null) {
        modifier
            .size(cellSize.dp)
            .padding(tableBorder.dp)
    } else {
        modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(tableBorder.dp)
    }

    Box(
        modifier = boardModifier
    ) {
        val canvasModifier = if (cellSize != null) {
            // With cellSize 300, the canvas is 300 - 12 = 288 dp. coerceAtLeast(1) keeps the size
            // positive when cellSize is 12 or less.
            Modifier.size((cellSize - (tableBorder * 2).toInt()).coerceAtLeast(1).dp)
        } else {
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        }

        Canvas(
            modifier = canvasModifier
                .pointerInput(board, showLabels) {
                    detectTapGestures { offset ->
                        val w = size.width
                        val h = size.height

                        // Space reserved around the grid for the row and column labels
                        val labelFont = (w * 0.03f).coerceIn(12f, 18f)
                        // The font is clamped to 12..18 px. For a canvas 1000 px wide, 30 becomes
                        // 18, so pad and gap are each 7.2.
                        val pad = labelFont * 0.4f
                        val gap = pad

                        // Continuing the example: (18 + 7.2 + 7.2) * 2 = 64.8, so inner = 935.2.
                        val totalOccupied = (labelFont + pad + gap) * 2
                        val inner = minOf(w, h) - totalOccupied
                        val startOffset = (w - inner) / 2

                        val cols = 15
                        val rows = 15
                        // Dividing by cols + 1 splits the inner area into 16 steps for 15 lines.
                        val cellW = inner / (cols + 1)
                        val cellH = inner / (rows + 1)

                        val x = offset.x - startOffset
                        val y = offset.y - startOffset

                        // Adding half a cell rounds to the nearest line. For example, x = 90 with
                        // cellW about 58.45 gives (90 + 29.2) / 58.45 ≈ 2.04, which is column 2.
                        val col = ((x + cellW / 2f) / cellW).toInt()
                        val row = ((y + cellH / 2f) / cellH).toInt()

                        // Taps that land outside the 15x15 range are ignored.
                        if (row in 0 until rows && col in 0 until cols) {
                            onCellClick(row, col)
                        }
                    }
                },
            onDraw = BoardDrawer(
                showLabels = showLabels,
                b = board,
                lMove = lastMove,
                wLine = winLine,
                hCell = hintCell,
                sCell = selectedCell,
                p = player
            )
        )
    }
}
