/*
 * Sets a clamped blur render effect on a graphics layer, reading the shared sheet blur support
 * flag and live state each time the layer block runs.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode
import com.example.schedule.ui.components.SheetLiveBlur

/**
 * Applies a blur of [radius] to the layer while live sheet blur is supported and switched on.
 * Every [kind] shares the same body.
 */
internal class SheetBlurEffectLambda(
    private val kind: Int,
    private val radius: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (SheetLiveBlur.blurSupported) {
            // With live blur off, the radius becomes 0f, which fails the threshold below, so no
            // effect is assigned.
            val blur = if (SheetLiveBlur.liveBlurState.value) radius else 0f
            // Skip near-zero radii.
            if (blur > 0.01f) {
                scope.renderEffect = BlurEffect(blur, blur, TileMode.Clamp)
            }
        }
    }
}
