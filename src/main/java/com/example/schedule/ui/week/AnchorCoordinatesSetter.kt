/*
 * Writes the latest layout coordinates into the shared anchor and overwrites any earlier value.
 * Every kind performs the same write, so kind only tells instances apart.
 */
package com.example.schedule.ui.week

import androidx.compose.ui.layout.LayoutCoordinates
import com.example.schedule.ui.components.ExpandAnchor

/** Stores the latest layout coordinates in an [ExpandAnchor]. */
class AnchorCoordinatesSetter(
    val anchor: ExpandAnchor,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val coordinates = p1 as LayoutCoordinates
            // Each layout callback replaces the value, so readers of the anchor see the most
            // recent placement that was reported.
            anchor.coords = coordinates
            Unit
        }
        1 -> {
            val coordinates = p1 as LayoutCoordinates
            anchor.coords = coordinates
            Unit
        }
        else -> {
            val coordinates = p1 as LayoutCoordinates
            anchor.coords = coordinates
            Unit
        }
    }
}
