/*
 * Draws a circle of radius 5.4 centered at (12,9), a five-point active stroke below it, and a
 * short muted stroke inside the circle.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda4 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphCircle(12f, 9f, 5.4f, active, scope)
        // Zigzags from (8.9,14) down to y 20.8, up to (12,18.4), down to y 20.8 again, and back up
        // to (15.1,14), mirrored about x 12.
        drawPolyline(scope, active, floatArrayOf(8.9f, 14f, 7.6f, 20.8f, 12f, 18.4f, 16.4f, 20.8f, 15.1f, 14f))
        drawPolyline(scope, muted, floatArrayOf(9.8f, 9f, 11.4f, 10.6f, 14.3f, 7.5f))
    }
}
