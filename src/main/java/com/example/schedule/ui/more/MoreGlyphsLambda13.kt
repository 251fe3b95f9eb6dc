/*
 * Draws the glyph frame in the active color, then two markers on the diagonal at (8.8,8.8) and
 * (15.2,15.2), the first with flag true and the second with false.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda13 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphFrame(active, scope)
        drawGlyphMarker(scope, 8.8f, 8.8f, true)
        // The two markers sit 3.2 units to either side of the grid center (12,12).
        drawGlyphMarker(scope, 15.2f, 15.2f, false)
    }
}
