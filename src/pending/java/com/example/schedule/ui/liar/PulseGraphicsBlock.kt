/*
 * Graphics-layer block that applies an infinite pulse animation's value to the layer scope, in one
 * of two ways chosen by kind.
 */
package com.example.schedule.ui.liar

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class PulseGraphicsBlock(
    animation: InfiniteTransition.TransitionAnimationState<Float, *>,
    val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    val pulseState: State<Float> = animation

    override operator fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                scope.d(pulseState.value)
                // Kind 0 passes the raw pulse value, and also eight times it.
                scope.E(pulseState.value * 8.0f)
            }
            else -> {
                // Pulse value shifted by 0.3 and capped at 1
                scope.d((pulseState.value + 0.3f).coerceAtMost(1.0f))
            }
        }
    }
}
