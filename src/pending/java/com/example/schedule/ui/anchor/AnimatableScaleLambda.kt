/*
 * A graphics-layer block that reads a Float Animatable's current value and passes it, scaled, to n
 * on the GraphicsLayerScope; kind picks the factor.
 */
package com.example.schedule.ui.anchor

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

class AnimatableScaleLambda(
    val animatable: Animatable<*, *>,
    val kind: Int
) : Function1<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val grow = animatable as Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
                val gs = p1 as GraphicsLayerScope
                run {
                    // The value is read on each invocation rather than captured once; a value of
                    // 0.5 gives 11f.
                    val k = grow.value
                    gs.n(k * 22f)
                }
            }
            else -> {
                val grow = animatable as Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
                val gs2 = p1 as GraphicsLayerScope
                run {
                    val k2 = grow.value
                    // Any kind other than 0 uses 26 instead of 22, so 0.5 gives 13f.
                    gs2.n(k2 * 26f)
                }
            }
        }
        return kotlin.Unit
    }
}
