/*
 * Stores each LayoutCoordinates it receives into the given ExpandAnchor, replacing the earlier
 * value, so the anchor holds the most recent position.
 */
package com.example.schedule.ui.home

import androidx.compose.ui.layout.LayoutCoordinates
import com.example.schedule.ui.components.ExpandAnchor

/**
 * 记录展开锚点的布局坐标。
 */
internal class HomeScreenAnchorCallback(
    private val anchor: ExpandAnchor,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        anchor.coords = coords
    }
}
