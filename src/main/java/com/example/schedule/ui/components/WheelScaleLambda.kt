/*
 * Graphics-layer block that writes one scale factor to both axes, so text shrinks evenly without
 * stretching.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope

// === Lambda: 缩放 ===
internal class WheelScaleLambda(private val scale: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = scale
        scope.scaleY = scale
    }
}
