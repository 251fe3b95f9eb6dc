/*
 * Supplies graphicsLayer blocks driven by a State: mode 0 scales from 0.985 at value 0 to 1.0 at
 * value 1, while any other mode sets alpha to the Dp value divided by 44dp and clamped, so 22dp
 * gives 0.5.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class GraphicsLayerModifier(
    private val sourceState: State<*>,
    private val mode: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (mode) {
            0 -> {
                val s = 0.985f + (sourceState.value as Number).toFloat() * 0.015f
                scope.scaleX = s
                scope.scaleY = s
            }

            else -> {
                val value = sourceState.value as Dp
                val a = with(scope) {
                    (value.toPx() / 44.dp.toPx()).coerceIn(0f, 1f)
                }
                scope.alpha = a
            }
        }
    }
}
