/*
 * Outlines a rounded rectangle, adds two active ticks across its top edge and a divider near the
 * top, then fills the lower area with a three-by-two grid of muted dots.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda8 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphRoundRect(scope, 3.4f, 4.6f, 17.2f, 15.8f, 3.4f, active, false, 192)
        // The ticks run from y 2.8 to 6.2, so they stick out 1.8 units above the top edge at 4.6
        // and reach 1.6 units inside the box.
        drawGlyphLine(scope, 8f, 2.8f, 8f, 6.2f, active)
        drawGlyphLine(scope, 16f, 2.8f, 16f, 6.2f, active)
        // Ends at x 20.6, the right edge (3.4 + 17.2), so the divider spans the full width.
        drawGlyphLine(scope, 3.4f, 9.4f, 20.6f, 9.4f, active)
        // The columns are 4.1 apart and centered on x 12, and the rows sit at y 13.9 and 17.5,
        // both below the divider at 9.4.
        drawDot(scope, 7.9f, 13.9f, 0.95f, muted)
        drawDot(scope, 12f, 13.9f, 0.95f, muted)
        drawDot(scope, 16.1f, 13.9f, 0.95f, muted)
        drawDot(scope, 7.9f, 17.5f, 0.95f, muted)
        drawDot(scope, 12f, 17.5f, 0.95f, muted)
        drawDot(scope, 16.1f, 17.5f, 0.95f, muted)
    }
}
