/*
 * Shifts a measured child sideways: offsetDp is rounded to whole pixels using the measure scope's
 * density, then passed to placeable's e along with zero for the other two arguments.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class PlacementOffsetLambda(
    private val placeable: Placeable,
    private val measureScope: MeasureScope,
    private val offsetDp: Float,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope): Unit = with(placementScope) {
        placeable.placeRelative(
            with(measureScope) { Dp(offsetDp).roundToPx() },
            0,
            0f,
        )
    }
}
