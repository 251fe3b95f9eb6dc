/*
 * Draws a 15x15 board on a Canvas inside a padded square Box and turns taps into row and column
 * callbacks. The size is either fixed by cellSize in dp or fills the available width as a square.
 * Drawing is handed to BoardDrawer together with the board, last move, win line, hint, selection
 * and player. Tap handling rebuilds BoardDrawer's grid spacing from the canvas pixel size, then maps
 * each tap to the nearest intersection.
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

                        val cols = 15
                        val rows = 15
                        // The grid as BoardDrawer draws it: the width split into 15 cells, the
                        // lines through the cell centres.
                        val cellW = w / cols.toFloat()
                        val cellH = w / rows.toFloat()

                        val x = offset.x - cellW / 2f
                        val y = offset.y - cellH / 2f

                        // Adding half a cell rounds to the nearest line. For example, a tap at 90
                        // with cellW 40 gives x = 70 and (70 + 20) / 40 = 2.25, which is column 2.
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
