/*
 * Lays out table cells on a grid of equal-width columns. Each cell spans whole columns, row
 * heights grow to fit cell content, and cells are placed at their first row's top. The measurables
 * must be in the same order as grid.placed, because both are read by the same index i.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.example.schedule.data.notice.NoticeTableGrid
import kotlin.math.roundToInt

/** NoticeTable 的测量策略：按网格列宽测量单元格并求解各行行高。 */
internal class TableMeasurePolicy(
    private val grid: NoticeTableGrid.Grid,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val tableWidth = constraints.maxWidth
        // 无界或零宽时返回空表占位。
        if (tableWidth <= 0 || !constraints.hasBoundedWidth)
            return layout(0, 0) {}
        val cellW = tableWidth.toFloat() / grid.colCount
        val placed = grid.placed
        val rows = grid.rowCount

        // 每格在其列宽下的理想高度
        val ideal = IntArray(measurables.size)
        placed.forEachIndexed { i, c ->
            val w = ((c.col + c.colSpan) * cellW).roundToInt() - (c.col * cellW).roundToInt()
            ideal[i] = measurables[i].maxIntrinsicHeight(w)
        }

        // 先用单行格把各行撑到理想高度；跨行格若仍不够高，把差额均分给所跨各行，余数加到首行。
        val rowH = IntArray(rows)
        placed.forEachIndexed { i, c -> if (c.rowSpan == 1) rowH[c.row] = maxOf(rowH[c.row], ideal[i]) }
        placed.forEachIndexed { i, c ->
            if (c.rowSpan > 1) {
                val end = minOf(c.row + c.rowSpan, rows)
                // need is how much height the spanning cell lacks beyond its rows' current total.
                // For example, ideal 50 over rows of 10 and 15 gives need 25 and per 12. Each row
                // gets 12, and the leftover 1 goes to the first row. Later spanning cells see
                // these additions.
                var need = ideal[i] - (c.row until end).sumOf { rowH[it] }
                if (need > 0) {
                    val per = need / (end - c.row)
                    for (r in c.row until end) {
                        val add = minOf(per, need); rowH[r] += add; need -= add
                    }
                    rowH[c.row] += need
                }
            }
        }
        val rowTop = IntArray(rows + 1)
        // Prefix sums of the row heights, so rowTop[rows] is the table's total height.
        for (r in 0 until rows) rowTop[r + 1] = rowTop[r] + rowH[r]

        val placeables = placed.mapIndexed { i, c ->
            // 列：取四舍五入后的边界差，使相邻列严丝合缝
            val left = (c.col * cellW).roundToInt()
            val cellWInt = ((c.col + c.colSpan) * cellW).roundToInt() - left
            val last = minOf(c.row + c.rowSpan, rows)
            // The height is at least 1, even when all spanned rows have zero height.
            val h = (rowTop[last] - rowTop[c.row]).coerceAtLeast(1)
            measurables[i].measure(Constraints.fixed(cellWInt, h))
        }

        val totalH = rowTop[rows]
        return layout(tableWidth, totalH) {
            placed.forEachIndexed { i, c ->
                placeables[i].place((c.col * cellW).roundToInt(), rowTop[c.row])
            }
        }
    }
}
