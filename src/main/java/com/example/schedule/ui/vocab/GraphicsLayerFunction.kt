/*
 * Scales a graphics layer uniformly from an animated float, and every kind makes the same
 * assignment.
 */
package com.example.schedule.ui.vocab

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class GraphicsLayerFunction(
    private val kind: Int,
    private val animatedValue: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Reads the state each time the block runs, so both scales follow the current animated value:
     * 1f leaves the size unchanged and 0.5f halves both axes.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                scope.scaleX = animatedValue.value
                scope.scaleY = animatedValue.value
            }
            1 -> {
                scope.scaleX = animatedValue.value
                scope.scaleY = animatedValue.value
            }
            2 -> {
                scope.scaleX = animatedValue.value
                scope.scaleY = animatedValue.value
            }
            else -> {
                scope.scaleX = animatedValue.value
                scope.scaleY = animatedValue.value
            }
        }
    }
}
