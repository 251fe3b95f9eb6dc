/*
 * Returns a draw block chosen by kind, with both colours as ARGB Longs. Kinds 0 and 1 draw the
 * content and then fade its top from baseColor and its bottom into accentColor; kind 2 fills with
 * baseColor, shades the top and outlines a pill in accentColor; any other kind lays two radial
 * glows. Kinds 0 and 1 need a ContentDrawScope, the rest a DrawScope.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast

/** Edge fades over content, a bordered glass fill and two radial glows, chosen by [kind]. */
internal class GlowDrawLambda(
    private val kind: Int,
    private val baseColor: Long,
    private val accentColor: Long,
) : (Any) -> Any? {

    override fun invoke(p1: Any): Any {
        val onSurface = accentColor
        return when (kind) {
            // top fade to 20 % and bottom fade from 90 % of the height
            0 -> {
                val border = p1 as ContentDrawScope
                // Content is drawn first so the fades lie over it. At height 500 the top fade
                // spans 0 to 100 px and the bottom one 450 to 500.
                border.drawContent()
                border.drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color(baseColor), Color.Transparent),
                        startY = 0f,
                        endY = border.size.height * 0.2f,
                    ),
                )
                border.drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color(onSurface)),
                        startY = border.size.height * 0.9f,
                        endY = border.size.height,
                    ),
                )
                Unit
            }
            // top fade to 22 % and bottom fade from 92 % of the height
            1 -> {
                val border = p1 as ContentDrawScope
                // Same steps as kind 0; at height 500 the fades span 0 to 110 and 460 to 500 px.
                border.drawContent()
                border.drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color(baseColor), Color.Transparent),
                        startY = 0f,
                        endY = border.size.height * 0.22f,
                    ),
                )
                border.drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color(onSurface)),
                        startY = border.size.height * 0.92f,
                        endY = border.size.height,
                    ),
                )
                Unit
            }
            // glass fill + pill-shaped border
            2 -> {
                val p0 = p1 as DrawScope
                p0.drawRect(color = Color(baseColor))
                // With stops but no end, the gradient spans the full height, so everything below
                // 45 % gets the transparent last stop and the shade is strongest at the top.
                val clip = Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0.22f),
                    0.45f to Color.Transparent,
                )
                p0.drawRect(brush = clip)
                val edge = 1.dp
                val px = with(p0) { edge.toPx() }
                // The outline is inset 1 dp per side, clamped at zero for areas under 2 dp; a
                // radius of half its height makes semicircular ends. At density 2 and 200 × 48 px:
                // rect 196 × 44 at (2, 2), radius 22.
                val height = (p0.size.height - 2 * px).coerceAtLeast(0f)
                val radius = height / 2f
                p0.drawRoundRect(
                    color = Color(onSurface),
                    topLeft = Offset(px, px),
                    size = Size(
                        (p0.size.width - 2 * px).coerceAtLeast(0f),
                        height,
                    ),
                    cornerRadius = CornerRadius(radius, radius),
                    style = Stroke(width = with(p0) { edge.toPx() }),
                )
                Unit
            }
            // glows near the top and near the bottom
            else -> {
                val p0 = p1 as DrawScope
                val glowRadius = listOf(
                    Color(baseColor).copy(alpha = 0.45f),
                    Color.Transparent,
                )
                // drawCircle gets only a brush, so it fills its default circle, centred with
                // radius half the smaller side, and each gradient shows only inside it. For 300 ×
                // 600: circle radius 150 at (150, 300); gradient centres at y 108 and 492, radius
                // 225.
                p0.drawCircle(
                    brush = Brush.radialGradient(
                        glowRadius,
                        center = Offset(
                            p0.size.width / 2f,
                            p0.size.height * 0.18f,
                        ),
                        radius = p0.size.minDimension * 0.75f,
                    ),
                )
                p0.drawCircle(
                    brush = Brush.radialGradient(
                        listOf(Color(onSurface).copy(alpha = 0.45f), Color.Transparent),
                        center = Offset(
                            p0.size.width / 2f,
                            p0.size.height * 0.82f,
                        ),
                        radius = p0.size.minDimension * 0.75f,
                    ),
                )
                Unit
            }
        }
    }
}
