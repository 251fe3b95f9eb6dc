/*
 * Passes the stored scale and (1 - scale) * distance to two GraphicsLayerScope calls; scale 0.9
 * with distance 100 gives 10.
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerTransform(
    private val scale: Float,
    private val distance: Float,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        scope.d(scale)
        scope.n((1f - scale) * distance)
    }
}
