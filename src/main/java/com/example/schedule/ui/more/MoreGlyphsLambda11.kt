/*
 * Draws a closed active outline from SVG path data, symmetric about x 12, and a small muted arc
 * beneath it.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object MoreGlyphsLambda11 : Function3<DrawScope, Color, Color, Unit> {
    override fun invoke(scope: DrawScope, active: Color, muted: Color) {
        drawGlyphPath(scope, svgPath("M12 3.4A5.4 5.4 0 0 1 17.4 8.8V12.1L19.2 15.1A0.9 0.9 0 0 1 18.4 16.5H5.6A0.9 0.9 0 0 1 4.8 15.1L6.6 12.1V8.8A5.4 5.4 0 0 1 12 3.4Z"), active)
        // The chord from (10,19.3) to (14,19.3) is 4 long with a radius of 2.1, and both flags set
        // to 0 select the short arc, which dips below the chord to about y 20.8.
        drawGlyphPath(scope, svgPath("M10 19.3A2.1 2.1 0 0 0 14 19.3"), muted)
    }
}
