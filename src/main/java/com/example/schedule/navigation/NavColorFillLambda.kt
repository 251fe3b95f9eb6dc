/*
 * Each call fills the canvas with the stored Long color at the given alpha, returning Unit.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Fills the canvas with the color at the given alpha.
class NavColorFillLambda(
    val alpha: Float, val color: Long,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        scope.drawRect(Color(color.toULong()).copy(alpha = alpha))
        return Unit
    }
}
