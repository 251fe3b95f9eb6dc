/*
 * Outlines a rounded rectangle in the active color and splits it with muted lines: one across its
 * full width at y 9.4 and one running down from there at x 10.6.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda2 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        // The first four numbers after scope line up with x, y, width and height: 3.6 + 16.8 =
        // 20.4 and 4.6 + 15.6 = 20.2, which are where the muted lines end.
        drawGlyphRoundRect(scope, 3.6f, 4.6f, 16.8f, 15.6f, 3.2f, active, false, 192)
        drawGlyphLine(scope, 3.6f, 9.4f, 20.4f, 9.4f, muted)
        drawGlyphLine(scope, 10.6f, 9.4f, 10.6f, 20.2f, muted)
    }
}
