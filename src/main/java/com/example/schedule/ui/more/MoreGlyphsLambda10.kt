/*
 * Draws two circle-over-arc pairs. The left pair is larger and drawn in the active color, and the
 * right pair is smaller and muted.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda10 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphCircle(8.4f, 7.6f, 3f, active, scope)
        // The arc runs from x 2.8 to 14, symmetric about the circle's center at x 8.4, and peaks
        // at y 14, below the circle's bottom at 10.6.
        drawGlyphPath(scope, svgPath("M2.8 19.6C2.8 16.5 5.3 14 8.4 14C11.5 14 14 16.5 14 19.6"), active)
        drawGlyphCircle(18.4f, 9.6f, 2.5f, muted, scope)
        // Spans x 14.2 to 22.8 and is centered on x 18.5, 0.1 right of the circle above it.
        drawGlyphPath(scope, svgPath("M14.2 19.6C14.2 17.2 16.1 15.3 18.5 15.3C20.9 15.3 22.8 17.2 22.8 19.6"), muted)
    }
}
