/*
 * Draws a page outline from SVG path data with its top-right corner cut on a diagonal, traces a
 * fold at that corner, then adds two muted horizontal lines inside.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda5 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphPath(scope, svgPath("M4.4 7.4A3.4 3.4 0 0 1 7.8 4H16.4L19.6 7.2V19.2A0.8 0.8 0 0 1 18.8 20H7.8A3.4 3.4 0 0 1 4.4 16.6Z"), active)
        // Together with the next line this forms an L from (16.4,4) to (16.4,7.2) to (19.6,7.2),
        // joining the two ends of the path's diagonal cut.
        drawGlyphLine(scope, 16.4f, 4f, 16.4f, 7.2f, active)
        drawGlyphLine(scope, 16.4f, 7.2f, 19.6f, 7.2f, active)
        drawGlyphLine(scope, 8.2f, 11f, 16f, 11f, muted)
        // Shorter than the line above it (4.4 units against 7.8), and both start at x 8.2.
        drawGlyphLine(scope, 8.2f, 15f, 12.6f, 15f, muted)
    }
}
