/*
 * Sets the layer alpha to the stored scale and its translationX to (1 - scale) * distance;
 * scale 0.9 with distance 100 gives 10.
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerTransform(
    private val scale: Float,
    private val distance: Float,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = scale
        scope.translationX = (1f - scale) * distance
    }
}
