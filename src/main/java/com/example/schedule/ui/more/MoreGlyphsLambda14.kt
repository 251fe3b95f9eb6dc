/*
 * Draws the same frame and marker pair as MoreGlyphsLambda13: the active frame first, then markers
 * at (8.8,8.8) with true and at (15.2,15.2) with false.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda14 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphFrame(active, scope)
        // The markers are drawn after the frame, so they paint over it wherever the two overlap.
        drawGlyphMarker(scope, 8.8f, 8.8f, true)
        drawGlyphMarker(scope, 15.2f, 15.2f, false)
    }
}
