/*
 * Records the layout coordinates it receives on the anchor, replacing any earlier value on each
 * call.
 */
package com.example.schedule.ui.week

import androidx.compose.ui.layout.LayoutCoordinates
import com.example.schedule.ui.components.ExpandAnchor

private class CoordinatesCapture(private val anchor: ExpandAnchor) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) { anchor.coords = coords }
}
