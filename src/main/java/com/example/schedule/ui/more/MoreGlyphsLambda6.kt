/*
 * Outlines a rounded rectangle in the active color, divides it with a muted vertical line, and
 * adds two shorter muted lines to the right of that line.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda6 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphRoundRect(scope, 4.6f, 4.2f, 14.8f, 15.6f, 3f, active, false, 192)
        // Runs from y 4.2 to 19.8, which are the rectangle's top edge and its bottom edge (4.2 +
        // 15.6).
        drawGlyphLine(scope, 8.8f, 4.2f, 8.8f, 19.8f, muted)
        drawGlyphLine(scope, 11.4f, 9.4f, 16.4f, 9.4f, muted)
        drawGlyphLine(scope, 11.4f, 13.4f, 14.6f, 13.4f, muted)
    }
}
