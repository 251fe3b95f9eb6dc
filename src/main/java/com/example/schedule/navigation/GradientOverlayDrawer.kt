/*
 * Paints a background in three passes within one DrawScope: a base fill of the color at the
 * caller's alpha, then two gradient layers drawn over it in order, so each pass blends over the
 * earlier ones.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Canvas background: tinted fill with a gradient band at each end.
class GradientOverlayDrawer(
    private val alpha: Float,
    private val color: Color,
    private val dark: Boolean,
) : (DrawScope) -> Unit {
    /**
     * Dark mode lowers the leading band to 0.10 alpha, from 0.16, and raises the trailing band to
     * 0.16, from 0.06.
     */
    override fun invoke(s: DrawScope) = with(s) {
        // Base color at the given alpha
        drawRect(color.copy(alpha = alpha))

        // Leading gradient band
        drawRect(
            Brush.verticalGradient(
                0f to Color.White.copy(alpha = if (dark) 0.10f else 0.16f),
                0.35f to Color.Transparent,
            )
        )

        // Trailing gradient band
        drawRect(
            Brush.verticalGradient(
                0.72f to Color.Transparent,
                1f to Color.Black.copy(alpha = if (dark) 0.16f else 0.06f),
            )
        )
    }
}
