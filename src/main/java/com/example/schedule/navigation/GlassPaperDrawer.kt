/*
 * Paints a glass-paper bar background in four layers, drawn in order from bottom to top. The dark
 * flag picks a fixed set of alpha bases for each layer. alpha14 raises every layer's alpha
 * linearly on top of its base, so one value makes the whole look stronger or weaker.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** 玻璃纸背景绘制（drawBehind）：底部铺色 + 顶部高光 + 顶边亮线 + 胶囊描边。 */
class GlassPaperDrawer(
    val dark: Boolean,
    val palette: NavGlassPaperPalette?,
    val alpha14: Float,
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        val a14 = alpha14

        with(draw) {
            // Base：底部 7dp 的渐变铺色。深色为黑色，浅色取调色板的深色调。
            val basePaperColor =
                if (dark) {
                    Color.Black.copy(alpha = 0.30f)
                } else {
                    val tone =
                        palette?.darkTone ?: Color(0xFF37415F)
                    // For example, alpha14 at 0 gives an alpha of 0.14, and alpha14 at 1 gives
                    // 0.20.
                    tone.copy(alpha = 0.14f + a14 * 0.06f)
                }
            // No size is given, so the rect covers the whole area. Above startY the gradient is
            // clamped to its first stop, which is transparent, so only the bottom 7dp is tinted.
            drawRect(
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                Color.Transparent,
                                basePaperColor,
                            ),
                        startY = size.height - 7.dp.toPx(),
                        endY = size.height,
                    ),
            )

            // Paper Highlight：上部 45% 高度内由白色渐隐的高光。
            val paperHighlightAlpha =
                if (dark) {
                    // Light mode starts brighter (0.20 against 0.08), and both modes gain the same
                    // 0.25 per unit of alpha14.
                    0.08f + a14 * 0.25f
                } else {
                    0.20f + a14 * 0.25f
                }
            drawRect(
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                Color.White.copy(
                                    alpha = paperHighlightAlpha,
                                ),
                                Color.Transparent,
                            ),
                        startY = 0f,
                        endY = size.height * 0.45f,
                    ),
            )

            // Specular Stroke：顶边 10%–90% 宽度的白色亮线。
            val specularAlpha =
                if (dark) {
                    0.35f + a14 * 0.45f
                } else {
                    0.75f + a14 * 0.45f
                }
            // The line sits half a pixel below the top edge, so a thin stroke is not cut in half
            // by the bounds.
            drawLine(
                color =
                    Color.White.copy(
                        alpha = specularAlpha,
                    ),
                start = Offset(size.width * 0.10f, 0.5f),
                end = Offset(size.width * 0.90f, 0.5f),
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round,
            )

            // Edge：胶囊形白色描边。
            val edgeAlpha =
                if (dark) {
                    // In dark mode the edge stays faint (0.16 to 0.30 for alpha14 from 0 to 1). In
                    // light mode it is near-opaque (0.72 to 0.92).
                    0.16f + a14 * 0.14f
                } else {
                    0.72f + a14 * 0.20f
                }
            drawRoundRect(
                color =
                    Color.White.copy(
                        alpha = edgeAlpha,
                    ),
                size = size,
                cornerRadius = CornerRadius(size.height / 2f, size.height / 2f),
                style = Stroke(width = 1.dp.toPx()),
            )
        }
    }
}
