/*
 * Produces a layout callback that stores each reported LayoutCoordinates on the given expand
 * anchor.
 */
package com.example.schedule.ui.home.style

import androidx.compose.ui.layout.LayoutCoordinates
import com.example.schedule.ui.components.ExpandAnchor

internal fun AnchorCoordinatesUpdater(anchor: ExpandAnchor): (LayoutCoordinates) -> Unit = { coordinates ->
    anchor.coords = coordinates
}
