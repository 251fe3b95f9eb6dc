/*
 * Measures the single child once with the constraints it was given and sizes the layout to exactly
 * the child's width and height, with no alignment lines. Placement is left to
 * PlacementOffsetLambda, which receives the placeable, the measure scope and maxHeight.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** Measures the child with the incoming constraints and reports the child's own size. */
class NoticeMeasurePolicy(
    val maxHeight: Float,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        receiver: MeasureScope,
        p2: Measurable,
        p3: Constraints,
    ): MeasureResult {
        val placeable = p2.measure(p3)
        return receiver.layout(
            placeable.width,
            placeable.height,
            emptyMap(),
            PlacementOffsetLambda(placeable, receiver, maxHeight),
        )
    }
}
