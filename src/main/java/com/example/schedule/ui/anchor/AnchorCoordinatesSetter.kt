/*
 * Callback typed as a function of LayoutCoordinates that records whatever coordinates it is handed
 * on the given ExpandAnchor.
 */
package com.example.schedule.ui.anchor

import androidx.compose.ui.layout.LayoutCoordinates
import com.example.schedule.ui.components.ExpandAnchor

/**
 * 把当前布局坐标写进 [ExpandAnchor]。
 *
 * kind 为 0 与其他取值时行为相同。
 */
class AnchorCoordinatesSetter(
    val anchor: ExpandAnchor,
    val kind: Int,
) : (LayoutCoordinates) -> Unit {
    /**
     * Each call overwrites the anchor's earlier coordinates, so only the latest survive.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> anchor.coords = coordinates
            else -> anchor.coords = coordinates
        }
    }
}
