/*
 * Draws a closed active outline from SVG path data, symmetric about x 12 and spanning y 2.9 to
 * 20.7, with a muted two-segment stroke inside it.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda12 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphPath(scope, svgPath("M12 2.9L4.9 5.7V11.4C4.9 15.5 7.9 19 12 20.7C16.1 19 19.1 15.5 19.1 11.4V5.7Z"), active)
        // The stroke drops from (8.9,11.9) to (11.1,14.1) and then rises to (15.1,9.8). All three
        // points lie within the outline's x range of 4.9 to 19.1.
        drawPolyline(scope, muted, floatArrayOf(8.9f, 11.9f, 11.1f, 14.1f, 15.1f, 9.8f))
    }
}
