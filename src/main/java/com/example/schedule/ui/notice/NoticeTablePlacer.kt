/*
 * Positions already-measured table cells during a Compose layout, taking each cell's spot from the
 * grid.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.layout.Placeable
import com.example.schedule.data.notice.NoticeTableGrid
import kotlin.math.roundToInt

class NoticeTablePlacer(
    val grid: NoticeTableGrid.Grid,
    val placeables: ArrayList<Placeable>,
    val rowOffsets: IntArray,
    val density: Float
) : (Placeable.PlacementScope) -> Unit {
    /**
     * x is the cell's column times density, rounded to whole pixels; y comes as-is from
     * rowOffsets, which needs an entry for every row a cell uses.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Placeables are measured in the same order as the grid's cells.
        grid.placed.forEachIndexed { index, placed ->
            with(scope) {
                placeables[index].placeRelative(
                    x = (placed.col * density).roundToInt(),
                    y = rowOffsets[placed.row]
                )
            }
        }
    }
}
