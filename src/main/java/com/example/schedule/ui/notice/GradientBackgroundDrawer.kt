/*
 * Fills the draw area with a rounded rectangle painted by a three-stop linear gradient:
 * startColor, then endColor at 58%, then skin.surface.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class GradientBackgroundDrawer(
    private val startColor: Color,
    private val endColor: Color,
    private val skin: RedesignSkin
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        val angle = 0.342f
        // Tilted gradient axis, centered on the bounds
        val extent = h * 0.94f + w * angle
        val gw = angle * extent
        val gh = extent * 0.94f
        val ox = w / 2f - gw / 2f
        val oy = h / 2f - gh / 2f

        val gradient = Brush.linearGradient(
            0f to startColor,
            0.58f to endColor,
            1f to skin.surface,
            start = Offset(ox, oy),
            end = Offset(ox + gw, oy + gh)
        )

        val k = DetailGlass.CardRadius
        scope.drawRoundRect(
            brush = gradient,
            cornerRadius = with(scope) { CornerRadius(k.toPx(), k.toPx()) }
        )
    }
}
