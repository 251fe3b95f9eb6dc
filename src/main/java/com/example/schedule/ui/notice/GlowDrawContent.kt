/*
 * Paints a layered glass band over the top of a composable after its own content, so the layers
 * cover the content instead of sitting behind it. The layers stack in a fixed order: an optional
 * colour fill that fades out near its bottom, a flat white veil, a white sheen at the top, a faint
 * dark shade at the bottom and a hairline white outline.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Draws the content, then a tinted glass band of height [radius] over its top. */
class GlowDrawContent(
    val radius: Float,
    val alpha: Float,
    val fadeDistance: Float,
    val color: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(p1: ContentDrawScope) {
        with(p1) {
            drawContent()
            // A zero or negative radius leaves only the content drawn.
            if (radius <= 0f) return
            val w = size.width
            // The band is clipped to the composable's height, so it never extends below it.
            val h = radius.coerceAtMost(size.height)
            if (alpha > 0.001f) {
                val opaque = Brush.verticalGradient(
                    0f to color.copy(alpha = alpha),
                    ((h - fadeDistance) / h).coerceIn(0f, 1f) to color.copy(alpha = alpha),
                    1f to Color.Transparent,
                    startY = 0f,
                    endY = h,
                )
                drawRect(brush = opaque, size = Size(w, h))
            }
            drawRect(color = Color.White.copy(alpha = 0.2f), size = Size(w, h))
            val edge = Brush.verticalGradient(
                0f to Color.White.copy(alpha = 0.16f),
                0.35f to Color.Transparent,
                startY = 0f,
                endY = h,
            )
            drawRect(brush = edge, size = Size(w, h))
            val fade = Brush.verticalGradient(
                0.72f to Color.Transparent,
                1f to Color.Black.copy(alpha = 0.06f),
                startY = 0f,
                endY = h,
            )
            drawRect(brush = fade, size = Size(w, h))
            val stroke = 0.8.dp.toPx()
            val strip = Color.White.copy(alpha = 0.42f)
            // A stroke is centred on its rectangle, so insetting by half the stroke and shrinking
            // by a full stroke keeps the whole outline inside the band.
            val more = stroke / 2f
            drawRect(
                color = strip,
                topLeft = Offset(more, more),
                size = Size(w - stroke, h - stroke),
                style = Stroke(width = stroke),
            )
        }
    }
}
