/*
 * Draws a circle of radius 8.4 centered at (12,12) on the 24-unit grid, then an active stroke of
 * x,y pairs from (12,6.9) down to the center and right to (17.1,12).
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda1 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphCircle(12f, 12f, 8.4f, active, scope)
        drawPolyline(scope, active, floatArrayOf(12f, 6.9f, 12f, 12f, 17.1f, 12f))
    }
}
