/*
 * Each call combines the stored Long color with alpha through Color.c and passes the result to a
 * single N call, returning Unit.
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
        DrawScope.N(scope, Color.c(color, alpha), 0L, 0L, 0.0f, null, null, 126)
        return Unit
    }
}
