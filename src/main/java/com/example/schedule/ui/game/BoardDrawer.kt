/*
 * Paints a 15 by 15 gomoku board into a Compose DrawScope: gradient background and frame, grid
 * lines, star points, optional coordinate labels, then stones, and last the markers for the final
 * move, winning line, selected cell and hint. Every position comes from the canvas width divided
 * by 15, with intersections inset half a cell, so the drawing assumes a square area and a board of
 * at least 15 rows of 15 values. Later shapes paint over earlier ones, which keeps the markers
 * visible on top of stones.
 */
package com.example.schedule.ui.game

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas

class BoardDrawer(
    val showLabels: Boolean,  // 是否显示坐标
    val b: Array<IntArray>,
    val lMove: Pair<Int, Int>?,
    val wLine: List<Pair<Int, Int>>,
    val sCell: Pair<Int, Int>?,
    val hCell: Pair<Int, Int>?,
    val p: Int
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val cellDrawScope = drawScope
            // Only the width is read, so a non-square area is laid out as a square of that width.
            val sizePx = size.width
            val cell = sizePx / 15f

            // 背景渐变
            drawRect(
                brush = Brush.verticalGradient(
                    listOf(GomoBoardTheme.BoardGradientStart, GomoBoardTheme.BoardGradientEnd)
                )
            )

            // The half-cell inset puts intersections at cell centres; at width 600 a cell is 40
            // and the lines run from 20 to 580.
            val l = cell / 2f

            // 边框
            drawRect(color = GomoBoardTheme.BoardLine.copy(0.55f), style = Stroke(width = cell * 0.06f))

            // 网格线
            for (i in 0 until 15) {
                val offset = l + i * cell
                // 水平线
                drawLine(
                    GomoBoardTheme.BoardLine,
                    Offset(l, offset),
                    Offset(sizePx - l, offset),
                    strokeWidth = 1.6f
                )
                // 垂直线
                drawLine(
                    GomoBoardTheme.BoardLine,
                    Offset(offset, l),
                    Offset(offset, sizePx - l),
                    strokeWidth = 1.6f
                )
            }

            // 天元和星位
            val bn3 = listOf(
                Pair(7, 7),  // 天元
                Pair(3, 3), Pair(3, 11), Pair(11, 3), Pair(11, 11)  // 四角星
            )
            // Star points are (row, col) pairs, so x comes from the column and y from the row.
            bn3.forEach { (row, col) ->
                drawCircle(
                    GomoBoardTheme.StarPoint,
                    cell * 0.085f,
                    Offset(l + col * cell, l + row * cell)
                )
            }

            // 绘制坐标标签（如果启用）
            if (showLabels) {
                // Labels are drawn on the underlying Android canvas with an android.graphics.Paint
                // whose text size scales with the cell.
                val canvas = cellDrawScope.drawContext.canvas.nativeCanvas
                val textPaint = android.graphics.Paint().apply {
                    color = android.graphics.Color.argb(200, 0x6B, 0x4A, 0x22)
                    textSize = cell * 0.3f
                    isAntiAlias = true
                    textAlign = android.graphics.Paint.Align.CENTER
                }

                // 绘制数字标签（1-15，顶部）
                for (col in 0 until 15) {
                    val x = l + col * cell
                    // Numbers sit at baseline y = 0.34 cell, inside the half-cell margin above the
                    // first line; at cell 40 that is 13.6 px, with the line at 20.
                    canvas.drawText(
                        "${col + 1}",
                        x,
                        cell * 0.34f,
                        textPaint
                    )
                }

                // 绘制左侧标签
                textPaint.textAlign = android.graphics.Paint.Align.CENTER
                for (row in 0 until 15) {
                    val y = l + row * cell
                    // Row labels come from ColumnLabels indexed by row, so that list needs at
                    // least 15 entries; the baseline drops 0.1 cell to sit near its line.
                    canvas.drawText(
                        GomoBoardTheme.columnLabels[row],
                        cell * 0.3f,
                        y + cell * 0.1f,
                        textPaint
                    )
                }
            }

            // c has the same value as cell, and the stone geometry uses it with the same half-cell
            // offset.
            val c = size.width / 15f
            val offset = c / 2f
            // A radius of 0.42 cell leaves a gap between neighbours; at cell 40 each stone is 33.6
            // px across on a 40 px pitch.
            val stoneRadius = c * 0.42f

            // 绘制棋子
            for (row in 0 until 15) {
                for (col in 0 until 15) {
                    val cellValue = b[row][col]
                    if (cellValue != 0) {
                        val x = offset + col * c
                        val y = offset + row * c
                        // Only the value 1 is drawn black; every other non-zero value falls to the
                        // white branch.
                        if (cellValue == 1) {
                            // 黑子 - 高光 + 渐变
                            drawCircle(
                                brush = Brush.radialGradient(
                                    listOf(GomoBoardTheme.StoneBlackHighlight, GomoBoardTheme.StoneBlackBase),
                                    center = Offset(x - stoneRadius * 0.3f, y - stoneRadius * 0.3f),
                                    radius = stoneRadius * 1.2f
                                ),
                                radius = stoneRadius,
                                center = Offset(x, y)
                            )
                            // 高光点
                            val shineCenter = Offset(x - stoneRadius * 0.35f, y - stoneRadius * 0.35f)
                            // A faint white glow, set up and to the left, gives the dark stone a
                            // specular highlight.
                            drawCircle(
                                brush = Brush.radialGradient(
                                    listOf(Color.White.copy(alpha = 0.18f), Color.Transparent),
                                    center = shineCenter,
                                    radius = stoneRadius * 0.6f
                                ),
                                radius = stoneRadius * 0.6f,
                                center = shineCenter
                            )
                        } else {
                            // 白子 - 阴影 + 渐变 + 高光
                            drawCircle(
                                Color.Black.copy(alpha = 0.18f),
                                radius = stoneRadius,
                                center = Offset(x + 1.5f, y + 2.5f)
                            )
                            // The shadow drawn just before uses a fixed offset of 1.5 and 2.5 px
                            // that does not scale with the board; this disc covers it except at
                            // the lower right.
                            drawCircle(
                                brush = Brush.radialGradient(
                                    listOf(GomoBoardTheme.StoneWhiteBase, GomoBoardTheme.StoneWhiteEdge),
                                    center = Offset(x - stoneRadius * 0.3f, y - stoneRadius * 0.3f),
                                    radius = stoneRadius * 1.2f
                                ),
                                radius = stoneRadius,
                                center = Offset(x, y)
                            )
                            // 白子高光点
                            val shineCenter = Offset(x - stoneRadius * 0.35f, y - stoneRadius * 0.35f)
                            // White stones get a stronger highlight than black ones, at 0.65
                            // against 0.18 alpha.
                            drawCircle(
                                brush = Brush.radialGradient(
                                    listOf(Color.White.copy(alpha = 0.65f), Color.Transparent),
                                    center = shineCenter,
                                    radius = stoneRadius * 0.5f
                                ),
                                radius = stoneRadius * 0.5f,
                                center = shineCenter
                            )
                        }
                    }
                }
            }

            // 最后落子标记
            lMove?.let { (row, col) ->
                drawCircle(
                    color = GomoBoardTheme.TianyuanDot.copy(alpha = 0.9f),
                    radius = stoneRadius * 0.95f,
                    center = Offset(offset + col * c, offset + row * c),
                    style = Stroke(width = c * 0.05f)
                )
            }

            // 胜利线（发光效果）
            if (wLine.isNotEmpty()) {
                val lineColor = GomoBoardTheme.WinLineColor
                // A line needs two ends, so a single winning cell draws nothing; the segment runs
                // straight from the first entry to the last.
                if (wLine.size >= 2) {
                    val sz = drawScope.size.width
                    val cl = sz / 15f
                    val half = cl / 2f
                    val start = wLine.first()
                    val end = wLine.last()
                    // A wide translucent stroke under a narrow opaque one in the same colour gives
                    // the glow: 0.22 and 0.08 cell, or 8.8 and 3.2 px at cell 40.
                    drawLine(lineColor.copy(alpha = 0.3f), Offset(half + start.second * cl, half + start.first * cl), Offset(half + end.second * cl, half + end.first * cl), strokeWidth = cl * 0.22f)
                    drawLine(lineColor, Offset(half + start.second * cl, half + start.first * cl), Offset(half + end.second * cl, half + end.first * cl), strokeWidth = cl * 0.08f)
                }
            }

            // 选中棋盘格
            sCell?.let { (row, col) ->
                val selectionColor = GomoBoardTheme.Selection
                val cell = size.width / 15f
                val half = cell / 2f
                // A ring of 0.4 cell plus an inner disc of 0.24 cell, drawn after the stones so
                // the selection shows on an occupied cell.
                val radius = cell * 0.4f
                // 外圈粗边框
                drawCircle(
                    color = selectionColor,
                    radius = radius,
                    center = Offset(half + col * cell, half + row * cell),
                    style = Stroke(width = cell * 0.07f)
                )
                // 内圈填充（半透明）
                drawCircle(
                    color = selectionColor.copy(alpha = 0.3f),
                    radius = cell * 0.24f,
                    center = Offset(half + col * cell, half + row * cell)
                )
            }

            // 提示标记
            hCell?.let { (row, col) ->
                val sz = drawScope.size.width
                val cl = sz / 15f
                val half = cl / 2f
                val radius = cl * 0.42f
                // The hint previews the stone of player p as a translucent disc of stone size.
                val hintFill = if (p == 1) GomoBoardTheme.StoneBlackBase else GomoBoardTheme.StoneWhiteBase
                drawCircle(hintFill.copy(alpha = 0.45f), radius, Offset(half + col * cl, half + row * cl))
                // The outline reuses the selection colour, so the hint and the selection share a
                // border colour.
                drawCircle(GomoBoardTheme.Selection, radius, Offset(half + col * cl, half + row * cl), style = Stroke(width = cl * 0.06f))
            }
        }
    }
}
