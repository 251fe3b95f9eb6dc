/*
 * Applies a fixed RenderEffect to a graphics layer by assigning it to renderEffect each time the
 * block runs.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RenderEffect

/** graphicsLayer 块：设置给定的 renderEffect；各 kind 行为相同。 */
class RenderEffectApplier(
    val effect: RenderEffect,
    val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(targetLayer: GraphicsLayerScope) {
        targetLayer.renderEffect = effect
    }
}
