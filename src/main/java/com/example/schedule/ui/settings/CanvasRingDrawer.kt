/*
 * Draws a short 2dp line with round caps, starting at the centre of the canvas, then a 1dp dot at
 * that same centre. Both colours are chosen by variant. The line's end point is computed from half
 * the canvas height, the factor 0.45f and the centre offset.
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** [variant] 1, 2 and 3 pick their own line and dot colors; any other value uses the default tint. */
class CanvasRingDrawer(
    private val variant: Int
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val c = scope.center
        // Half of the height, not of the width, feeds the end-point calculation, so the line's
        // length follows the canvas height.
        val half = scope.size.height / 2f
        val baseTint = when (variant) {
            1 -> Color(0xFF5A4E3C)
            2 -> Color.White.copy(alpha = 0.75f)
            3 -> Color(0xFF4A4A58)
            else -> Color.White.copy(alpha = 0.6f)
        }
        scope.drawLine(
            color = baseTint,
            start = c,
            end = Offset(c.x, c.y - half * 0.45f),
            strokeWidth = with(scope) { 2.dp.toPx() },
            cap = StrokeCap.Round
        )
        val ringColor = when (variant) {
            1 -> Color(0xFFC8A050)
            2 -> Color(0xFF9DB8E8)
            3 -> Color(0xFFB8C8E8)
            else -> Color.White.copy(alpha = 0.5f)
        }
        // Drawn after the line, so the dot sits on top of the line's starting point.
        scope.drawCircle(color = ringColor, radius = with(scope) { 1.dp.toPx() }, center = c)
    }
}
