/*
 * Measure block for a layout. The child gets exactly the minimum width, and its height may range
 * from the minimum height to padding pixels more.
 */
package com.example.schedule.ui.score

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class PaddedMeasure(
    private val padding: Int,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val (width, height) = constraints.minWidth to constraints.minHeight
        // 按多出 padding 的高度测量，放置时整体上移 padding
        val placeable = measurable.measure(
            constraints.copy(
                minWidth = width,
                maxWidth = width,
                minHeight = height,
                maxHeight = height + padding,
            ),
        )
        // The layout reports only the minimum size. With minHeight 40 and padding 8, the child may
        // be up to 48 tall, and OffsetPlacement draws its top 8 pixels above the layout.
        return measureScope.layout(width, height, emptyMap(), OffsetPlacement(placeable, padding))
    }
}
