/*
 * Draws three bars of width 2.8 that grow taller from left to right, the tallest in the muted
 * color, above an active baseline at y 20.4.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda3 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphRoundRect(scope, 4.9f, 12.4f, 2.8f, 6.4f, 1.4f, active, true, 128)
        drawGlyphRoundRect(scope, 10.6f, 9f, 2.8f, 9.8f, 1.4f, active, true, 128)
        drawGlyphRoundRect(scope, 16.3f, 5.4f, 2.8f, 13.4f, 1.4f, muted, true, 128)
        drawPolyline(scope, active, floatArrayOf(3.6f, 20.4f, 20.4f, 20.4f))
    }
}
