/*
 * Paints a frosted header band over content that is already drawn: a vertical tint clipped to the
 * top height pixels, then an optional hairline and an optional shadow at the band's lower edge,
 * each switched on by a frost flag. Save and restore surround only the tint, so the hairline and
 * shadow are drawn without the clip and the shadow can reach below height.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.math.max

internal class NoticeFrostDrawer(
    private val height: Float,
    private val frost: NoticeFrost,
    private val barColor: Color,
    private val barHeight: Float,
    private val fadeColor: Color,
    private val fadeHeight: Float,
    private val gradientColor: Color,
    private val gradientAlpha: Float,
    private val fadeDistance: Float
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope): Unit = scope.run {
        // Content is drawn first so that everything else is layered over it.
        drawContent()
        val width = size.width
        val canvas = drawContext.canvas
        val saved = drawContext.size
        canvas.save()
        try {
            canvas.clipRect(0f, 0f, width, height, ClipOp.Intersect)
            // The first two stops keep gradientAlpha and the last stop is transparent. The max
            // call holds the middle stop at 0 or above, so height 40 with fadeDistance 60 puts it
            // at 0.
            drawRect(
                brush = Brush.verticalGradient(
                    *arrayOf(
                        0f to gradientColor.copy(alpha = gradientAlpha),
                        max(height - fadeDistance, 0f) / height to gradientColor.copy(alpha = gradientAlpha),
                        1f to Color.Transparent
                    ),
                    startY = 0f,
                    endY = height
                ),
                topLeft = Offset.Zero,
                size = Size(width, height)
            )
        } finally {
            // This runs in finally, so the clip cannot spill into later draws even if drawing the
            // tint throws.
            canvas.restore()
            drawContext.size = saved
        }
        if (frost.hairline) {
            drawRect(
                color = barColor,
                topLeft = Offset(0f, height - barHeight),
                size = Size(width, barHeight)
            )
        }
        if (frost.shadow) {
            drawRect(
                brush = Brush.verticalGradient(
                    *arrayOf(
                        0f to fadeColor.copy(alpha = 0.16f),
                        1f to fadeColor.copy(alpha = 0f)
                    ),
                    startY = height,
                    endY = height + fadeHeight
                ),
                topLeft = Offset(0f, height),
                size = Size(width, fadeHeight)
            )
        }
    }
}
