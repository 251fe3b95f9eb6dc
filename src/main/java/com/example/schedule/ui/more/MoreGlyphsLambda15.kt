/*
 * Draws two active outlines that mirror each other about x 12, and a muted vertical line at x 12
 * that joins their shared endpoints.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda15 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphPath(scope, svgPath("M12 6.6C10 5.1 7.4 4.5 4.8 5.1V16.7C7.4 16.1 10 16.7 12 18.2"), active)
        // Each x value here is 24 minus the matching x in the line above, for example 19.2 = 24 -
        // 4.8, so the two halves meet at (12,6.6) and (12,18.2).
        drawGlyphPath(scope, svgPath("M12 6.6C14 5.1 16.6 4.5 19.2 5.1V16.7C16.6 16.1 14 16.7 12 18.2"), active)
        drawGlyphLine(scope, 12f, 6.6f, 12f, 18.2f, muted)
    }
}
