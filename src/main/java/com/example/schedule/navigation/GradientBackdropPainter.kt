/*
 * Paints a backdrop: a horizontal gradient across all the colors, then radial glows that fade to
 * transparent. Because it is a (DrawScope) -> Unit, an instance can be passed as a draw block.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 渐变背景：主色横向渐变 + 左上角首色光晕；variant == 0 时再叠右下角第三色光晕。
 */
class GradientBackdropPainter(
    private val colors: List<Color>,
    private val variant: Int
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // Glow sizes follow the height. For h = 400 the top-left radius is 220, and the brush
        // shares the circle's center and radius, so it reaches transparent at the edge.
        val w = scope.size.width; val h = scope.size.height

        scope.drawRect(brush = Brush.horizontalGradient(colors))
        // 左上角首色光晕
        scope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(colors[0].copy(alpha = 0.9f), Color.Transparent),
                center = Offset(w * 0.1f, h * 0.12f), radius = h * 0.55f
            ),
            radius = h * 0.55f,
            center = Offset(w * 0.1f, h * 0.12f)
        )
        // variant == 0：右下角第三色光晕
        if (variant == 0) {
            // variant 0 needs at least three colors.
            val c = colors[2]
            scope.drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(c.copy(alpha = 0.85f), Color.Transparent),
                    center = Offset(w * 0.85f, h * 0.9f), radius = h * 0.5f
                ),
                radius = h * 0.5f,
                center = Offset(w * 0.85f, h * 0.9f)
            )
        }
    }
}
