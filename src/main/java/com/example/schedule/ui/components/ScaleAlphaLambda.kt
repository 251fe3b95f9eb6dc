/*
 * Casts the argument to GraphicsLayerScope, throwing otherwise, and sets equal scaleX and scaleY,
 * translationY from pivot, and alpha.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Graphics layer block with a uniform scale, a vertical translation and an alpha. */
internal class ScaleAlphaLambda(
    private val scale: Float,
    private val pivot: Float,
    private val alpha: Float,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val p0 = p1 as GraphicsLayerScope
        val c = scale
        p0.run {
            scaleX = c
            scaleY = c
            translationY = pivot
            // The qualified this is needed because inside run a bare alpha is the layer's own.
            this.alpha = this@ScaleAlphaLambda.alpha
        }
    }
}
