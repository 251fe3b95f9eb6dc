/*
 * Draws a closed active outline from SVG path data, a muted curve to its right, and a short muted
 * stroke below the outline's left part.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda9 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphPath(scope, svgPath("M4.4 9.8L7 9.8L14.6 5.4V18.6L7 14.2H4.4Z"), active)
        // The curve starts at (17.4,8.4) and ends at (17.4,15.6), bending right toward x 19.2 by
        // way of its two control points.
        drawGlyphPath(scope, svgPath("M17.4 8.4C19.2 10.4 19.2 13.6 17.4 15.6"), muted)
        drawPolyline(scope, muted, floatArrayOf(8.8f, 14.6f, 10.2f, 18.8f))
    }
}
