/*
 * Paints a layered background over the whole draw area: two solid fills, then two vertical
 * gradients that lighten the top and darken the bottom.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** 依次绘制：可选叠加色 → 底色 → 顶部高光渐变 → 底部轻微压暗。 */
class GradientBackgroundDraw(
    val overlayColor: Color,
    val baseColor: Color,
    val alpha: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
    val overlay = overlayColor
    val base = baseColor
        // The overlay is skipped when nearly transparent. Because base is painted over it, the
        // overlay only shows where base is translucent.
        if (overlay.alpha > 0.01f) {
            drawScope.drawRect(color = overlay)
        }
        drawScope.drawRect(color = base)
        // White at the given alpha fades out by 35% of the height.
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                0f to Color.White.copy(alpha = alpha),
                0.35f to Color.Transparent,
            ),
        )
        // The bottom darkening starts at 72% of the height and reaches 6% black at the bottom
        // edge.
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                0.72f to Color.Transparent,
                1f to Color.Black.copy(alpha = 0.06f),
            ),
        )
    }
}
