/*
 * Describes a laid-out table: cells placed at a row and column with their spans, plus the grid's
 * row and column counts.
 */
package com.example.schedule.data.notice

object NoticeTableGrid {

    data class PlacedCell(
        val text: String,
        val header: Boolean,
        val row: Int,
        val col: Int,
        val rowSpan: Int,
        val colSpan: Int,
    )

    data class Grid(
        val placed: List<PlacedCell>,
        val rowCount: Int,
        val colCount: Int,
    )
}
