/*
 * Gathers small lambdas for the week screens behind one kind switch. Kinds 0 and 1 paint layered
 * background gradients. Kinds 2, 3 and 7 read one field of a course. Kinds 4 and 5 build the same
 * fade pair. Kinds 6 and 8 draw the content first and then shade it. Kind 9 draws a thin vertical
 * line, and any other kind draws a top shade plus a pill-shaped outline. Each branch casts p1 to
 * the type it needs, so the caller must pass the matching argument for the kind.
 */
package com.example.schedule.ui.week

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.a_2
import com.example.schedule.data.db.CourseEntity

/** Drawing, transition and key lambdas of the week screens; [kind] selects which one runs. */
class CourseDrawLambda(
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val drawScope = p1 as DrawScope
            // Fills the whole area with a vertical gradient whose last stop has zero alpha, so the
            // bottom fades into whatever lies behind it.
            drawScope.drawRect(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF1A1F42),
                        Color(0xFF232A55),
                        Color(0xFF2F3568),
                        Color(0x002F3568),
                    ),
                ),
            )
            // The height argument scales with the draw area, for example 0.85 of a 400 px tall
            // area gives 340 px.
            drawScope.Z(
                Brush.radialGradient(
                    colors = listOf(Color(0xFF5EE6C8).copy(alpha = 0.30f), Color.Transparent),
                ),
                a_2.e(drawScope, 0.1f, a_2.D(drawScope, 0.08f)),
                Size(a_2.D(drawScope, 0.70f), drawScope.size.height * 0.85f),
            )
            // The offset y is −0.30 × height, so this element starts above the top edge. In a 400
            // px tall area it starts at −120 px and is 480 px tall, so only its lower part
            // overlaps the area.
            drawScope.Z(
                Brush.radialGradient(
                    colors = listOf(Color(0xFF8096FF).copy(alpha = 0.34f), Color.Transparent),
                ),
                Offset(a_2.D(drawScope, 0.36f), -drawScope.size.height * 0.30f),
                Size(a_2.D(drawScope, 0.85f), drawScope.size.height * 1.20f),
            )
            drawScope.Z(
                Brush.radialGradient(
                    colors = listOf(Color(0xFFE678BE).copy(alpha = 0.20f), Color.Transparent),
                ),
                a_2.e(drawScope, 0.35f, a_2.D(drawScope, 0.18f)),
                Size(a_2.D(drawScope, 0.65f), drawScope.size.height * 0.85f),
            )
        }
        1 -> {
            val drawScope = p1 as DrawScope
            // Follows the same layering as kind 0, but with darker stops and a single fainter
            // radial gradient that is 1.4 times the height of the area.
            drawScope.drawRect(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF171A2E),
                        Color(0xFF1D2140),
                        Color(0xFF252A52),
                        Color(0x00252A52),
                    ),
                ),
            )
            drawScope.Z(
                Brush.radialGradient(
                    colors = listOf(Color(0xFF5EE6C8).copy(alpha = 0.10f), Color.Transparent),
                ),
                a_2.e(drawScope, 0.1f, 0f),
                Size(drawScope.size.width, drawScope.size.height * 1.40f),
            )
        }
        // Kinds 2, 3 and 7 return a single field of the course, boxed as Any for use as a selector
        // or key.
        2 -> (p1 as CourseEntity).startSection
        3 -> (p1 as CourseEntity).endSection
        // Kinds 4 and 5 ignore p1. Both pass a 200 ms fade-in and a shorter 150 ms fade-out.
        4 -> {
            AnimatedContentKt.d(
                fadeIn(tween(200)),
                fadeOut(tween(150)),
            )
        }
        5 -> {
            AnimatedContentKt.d(
                fadeIn(tween(200)),
                fadeOut(tween(150)),
            )
        }
        6 -> {
            val contentDrawScope = p1 as ContentDrawScope
            // drawContent runs first, so the shade is painted over the content and not under it.
            // The gradient reaches only the top 30% of the height, for example 60 px of a 200 px
            // tall box.
            contentDrawScope.drawContent()
            contentDrawScope.drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.White.copy(alpha = 0.2f), Color.Transparent),
                    endY = contentDrawScope.size.height * 0.3f,
                ),
            )
        }
        7 -> (p1 as CourseEntity).id
        8 -> {
            val contentDrawScope = p1 as ContentDrawScope
            with(contentDrawScope) {
                drawContent()
                // After the content, a strong shade fades out within the top 3 dp. A faint tint
                // then covers the lower 45% of the height, from 55% down to the bottom.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.White.copy(alpha = 0.85f), Color.Transparent),
                        endY = 3.dp.toPx(),
                    ),
                )
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.b_2.copy(alpha = 0.14f)),
                        startY = size.height * 0.55f,
                        endY = size.height,
                    ),
                )
            }
        }
        9 -> {
            val drawScope = p1 as DrawScope
            with(drawScope) {
                // Because inset is negative, the line sits 3 dp left of the area's left edge.
                // insetPx trims 9 dp off both ends, so a 100 dp tall area gets an 82 dp line.
                val inset = -3.dp.toPx()
                val insetPx = 9.dp.toPx()
                drawLine(
                    color = Color(0xFF3C3C43).copy(alpha = 0.09f),
                    start = Offset(inset, insetPx),
                    end = Offset(inset, size.height - insetPx),
                    strokeWidth = 1.dp.toPx(),
                )
            }
        }
        else -> {
            val drawScope = p1 as DrawScope
            with(drawScope) {
                // The top shade fades to transparent within the first 2 dp.
                drawRect(
                    brush = Brush.verticalGradient(
                        0f to Color.b_2.copy(alpha = 0.06f),
                        1f to Color.Transparent,
                        endY = 2.dp.toPx(),
                    ),
                )
                // The inset is half of the 1 dp stroke width. Strokes are centered on the shape's
                // edge, so the outer half of the stroke stays within the bounds.
                val inset = 0.5f.dp.toPx()
                // A corner radius of half the height minus the inset rounds the ends fully.
                // Example: a 40 px tall area with a 1 px inset gives a 38 px tall rect with a 19
                // px radius.
                drawRoundRect(
                    color = Color(0xFF3C3C43).copy(alpha = 0.05f),
                    topLeft = Offset(inset, inset),
                    size = Size(
                        width = size.width - 2f * inset,
                        height = size.height - 2f * inset,
                    ),
                    cornerRadius = CornerRadius(
                        size.height / 2f - inset,
                        size.height / 2f - inset,
                    ),
                    style = Stroke(width = 1.dp.toPx()),
                )
            }
        }
    }
}
