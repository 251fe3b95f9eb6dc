/*
 * Draws a twelve-spoke spinner centred in the draw area, each spoke a radial line from 20% to 46%
 * of the smaller side, with opacity rising from spoke to spoke.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp

class SpinnerDrawer(
    val progress: Float,
    val color: Color,
    val animated: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val center = Offset(scope.size.width / 2f, scope.size.height / 2f)
        val min = scope.size.minDimension
        val inner = min * .20f
        val outer = min * .46f

        // Twelve spokes, 30 degrees apart; later spokes are drawn more opaque.
        repeat(12) { index ->
            val speed = if (animated) 1.0f else progress.coerceIn(0.0f, 1.0f)
            // When animated, speed is 1, so alpha climbs from 0.10 at spoke 0 to 0.92 at spoke 11;
            // with progress 0.5 the last spoke reaches only 0.51.
            val alpha = (0.10f + index / 11f * 0.82f * speed).coerceIn(0.0f, 0.95f)
            // Every spoke is drawn straight up from the centre and then rotated by index times 30
            // degrees about the centre.
            scope.rotate(index * 30f, scope.center) {
                drawLine(
                    color = color.copy(alpha = alpha),
                    start = Offset(center.x, center.y - outer),
                    end = Offset(center.x, center.y - inner),
                    strokeWidth = 1.7.dp.toPx(),
                    cap = StrokeCap.Round
                )
            }
        }
    }
}
