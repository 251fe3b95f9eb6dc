/*
 * Placement block that puts the wrapped placeable at x 0, shifted up by offset pixels, with
 * z-index 0; PaddedMeasure uses it.
 */
package com.example.schedule.ui.score

import androidx.compose.ui.layout.Placeable

internal class OffsetPlacement(
    private val placeable: Placeable,
    private val offset: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            placeable.place(0, -offset, 0f)
        }
    }
}
