/*
 * Turns one animated float into either a graphics-layer alpha or a horizontal offset, chosen by
 * kind. Any kind other than 0 is handled as the offset case.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class NoticeAnimatableLambda(
    private val animatable: Animatable<Float, *>,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val scope = arg as GraphicsLayerScope
                // Fully visible once the reveal passes halfway
                scope.alpha = if (animatable.value > 0.5f) 1f else 0f
                Unit
            }
            else -> {
                arg as Density
                // The value is rounded to the nearest pixel and y stays at 0, so a value of 12.6
                // gives IntOffset(13, 0).
                IntOffset(animatable.value.roundToInt(), 0)
            }
        }
    }
}
