/*
 * Paints a bottom-bar backdrop. The backdrop's height is the draw height minus a docked height in
 * dp. The solid fill and the bottom seam use that reduced height, while the top line and inner
 * shadow run along the top edge. The dark flag picks tinted accent colours; otherwise translucent
 * white is used throughout.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** 底栏背板绘制：实色底 + 顶部描边 + 顶部内阴影 + 背板底缘渐变。 */
class NavBackdropDrawer(
    val dockedBackdropHeight: Float,
    val dark: Boolean,
    val baseColor: Color,
    val topAccentColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        with(draw) {
            val backdropHeight =
                (size.height - dockedBackdropHeight.dp.toPx()).coerceAtLeast(0f)
            drawRect(
                color = if (dark) baseColor.copy(alpha = 0.36f) else Color.White.copy(alpha = 0.28f),
                size = Size(size.width, backdropHeight),
            )
            val topEdgeY = 0f
            drawLine(
                color = if (dark) topAccentColor.copy(alpha = 0.40f) else Color.White.copy(alpha = 0.95f),
                start = Offset(0f, topEdgeY),
                end = Offset(size.width, topEdgeY),
                strokeWidth = 1.dp.toPx(),
            )
            val innerShadowHeight = 10.dp.toPx()
            // With no size given, this rect spans the full area, but the gradient is transparent
            // below 10dp.
            drawRect(
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                if (dark) topAccentColor.copy(alpha = 0.05f) else Color.White.copy(alpha = 0.14f),
                                Color.Transparent,
                            ),
                        startY = 0f,
                        endY = innerShadowHeight,
                    ),
            )
            val bottomSeamHeight = 8.dp.toPx()
            drawRect(
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                Color.Transparent,
                                if (dark) topAccentColor.copy(alpha = 0.03f) else Color.White.copy(alpha = 0.08f),
                            ),
                        startY = (backdropHeight - bottomSeamHeight).coerceAtLeast(0f),
                        endY = backdropHeight,
                    ),
                size = Size(size.width, backdropHeight),
            )
        }
    }
}
