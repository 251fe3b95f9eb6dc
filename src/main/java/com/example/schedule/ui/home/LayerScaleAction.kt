/*
 * Serves several callbacks as one function object; the kind fixed at construction picks the
 * branch.
 */
package com.example.schedule.ui.home

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class LayerScaleAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { when (kind) { 0 -> { val it = p1 as List<*>; }
    1 -> { val it = p1 as List<*>; }
    // Kinds 2 and above pass fixed values to the layer scope.
    2 -> { val it = p1 as GraphicsLayerScope; it.rotationZ = -0.8f }
    else -> { val it = p1 as GraphicsLayerScope; it.rotationZ = 2.0f } } }
}
