/*
 * Supplies a drawBehind callback that strokes a dashed line in the skin's line colour along the
 * bottom edge of whatever it decorates.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Department row dashed-line bottom border.
 */
internal class DashedBorderDrawer(
    private val skin: RedesignSkin,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Dashes and gaps are both 5 pixels long, and a new effect is built on every draw
            // pass.
            val effect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(5f, 5f),
            )
            // Both ends sit at y equal to size.height, so the line runs along the very bottom of
            // the bounds from the left edge to the right edge.
            drawLine(
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                color = skin.line,
                pathEffect = effect,
                strokeWidth = 1f,
            )
        }
    }
}
