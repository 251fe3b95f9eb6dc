/*
 * Draws a closed, slanted outline from SVG path data in the active color and a short muted stroke
 * across it.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda7 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphPath(scope, svgPath("M7.4 14.9L16.7 5.6L19.3 8.2L10 17.5L4.9 19.7Z"), active)
        // (12,10.3) to (14.6,12.9) moves 2.6 right and 2.6 down, so it runs at a right angle to
        // the outline's long edges, which go 9.3 right and 9.3 up.
        drawPolyline(scope, muted, floatArrayOf(12f, 10.3f, 14.6f, 12.9f))
    }
}
