/*
 * Paints a soft rounded highlight whose strength follows a Float state and is used as a draw
 * callback.
 */
package com.example.schedule.ui.calendar

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.SkinSpec

/**
 * Draws a rounded two-stop gradient in the skin's primary colour, faded by [alpha].
 */
class CalendarGlowDrawer(private val skin: SkinSpec, private val alpha: State<Float>) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val gd = drawScope
        // At or below 0.01 nothing is drawn, so a faded glow issues no draw call.
        if (alpha.value > 0.01f) {
            val radius = 16.dp
            val cr = with(gd) { CornerRadius(radius.toPx(), radius.toPx()) }
            // The rect covers the whole draw area. With alpha 0.8, the gradient runs from 0.2
            // opacity at the top to 0.128 at the bottom.
            gd.drawRoundRect(
                brush = Brush.verticalGradient(
                    listOf(
                        skin.primary.copy(alpha = alpha.value * 0.25f),
                        skin.primary.copy(alpha = alpha.value * 0.16f)
                    )
                ),
                cornerRadius = cr
            )
        }
    }
}
