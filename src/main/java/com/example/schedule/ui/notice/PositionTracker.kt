/*
 * Writes a composable's position and pixel size into two shared states each time it receives new
 * layout coordinates.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class PositionTracker(
    val kind: Int,
    val offsetState: MutableState<Offset?>,
    val sizeState: MutableState<IntSize>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        when (kind) {
            0 -> {
                // Mapping Offset.Zero gives the top-left corner relative to the window, not to the
                // parent or the screen.
                offsetState.value = p1.localToWindow(Offset.Zero)
                sizeState.value = p1.size
            }
            else -> {
                offsetState.value = p1.localToWindow(Offset.Zero)
                sizeState.value = p1.size
            }
        }
    }
}
