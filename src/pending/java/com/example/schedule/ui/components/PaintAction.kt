/*
 * Packs many small Compose layer, draw and offset lambdas into one callable, chosen by an integer
 * kind and driven by a single float amount. invoke casts the receiver to the scope that kind
 * expects (GraphicsLayerScope, DrawScope, ContentDrawScope or Density), so the caller must pass
 * the matching receiver or the cast throws ClassCastException. Most kinds set layer properties or
 * paint shapes and return Unit; kind 9 alone returns an IntOffset. Kind 14 and every unlisted kind
 * paint the same card surface and differ only in the outline's corner radius.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.week.cardTransformOrigin
import com.example.schedule.ui.week.cornerRadius
import com.example.schedule.ui.week.outlineVariantColor
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * kind selects the branch and amount is its only input; both are fixed at construction, so
 * changing either needs a new instance.
 */
class PaintAction(
    private val kind: Int,
    private val amount: Float,
) : (Any) -> Any {
    override fun invoke(receiver: Any): Any {
        when (kind) {
            // Uniform scale around the layer's current transform origin: amount 1 keeps the size,
            // and 0.9 shrinks both axes to 90 percent.
            0 -> { receiver as GraphicsLayerScope; receiver.scaleX = amount; receiver.scaleY = amount }
            // Alpha peaks at 1 when amount is 0.5 and falls off linearly on either side: amount 0
            // or 1 gives 1 - 0.5 * 1.2 = 0.4, and amount 1.5 gives -0.2, which is clamped up to
            // the 0.15 floor.
            1 -> { receiver as GraphicsLayerScope; receiver.alpha = (1f - kotlin.math.abs(amount - 0.5f) * 1.2f).coerceIn(0.15f, 1f) }
            // Negated, so amount 15 sets rotationZ to -15 degrees.
            2 -> { receiver as GraphicsLayerScope; receiver.rotationZ = -amount }
            // amount is used directly as a vertical shift in pixels.
            3 -> { receiver as GraphicsLayerScope; receiver.translationY = amount }
            // Kinds 4, 5, 6 and 8 all pass amount straight through as layer alpha.
            4 -> { receiver as GraphicsLayerScope; receiver.alpha = amount }
            5 -> { receiver as GraphicsLayerScope; receiver.alpha = amount }
            6 -> { receiver as GraphicsLayerScope; receiver.alpha = amount }
            // Progress ring: a faint full track, plus an arc whose sweep is proportional to
            // amount.
            7 -> (receiver as DrawScope).apply {
                // The stroke width is taken in pixels so the track radius and the arc bounds can
                // both be inset by half of it, keeping the whole stroke inside the draw area.
                val stroke = 6.dp.toPx()
                drawCircle(
                    color = Color(0xFF1E968C).copy(alpha = 0.18f),
                    radius = size.minDimension / 2f - stroke / 2f,
                    style = Stroke(width = stroke),
                )
                // Starts at -90 degrees, the top, and sweeps clockwise: amount 0.25 draws a 90
                // degree quarter arc and amount 1 a full circle. The bounds are inset by half a
                // stroke on each side to line up with the track.
                drawArc(
                    color = Color(0xFF2BB3A5),
                    startAngle = -90f,
                    sweepAngle = 360f * amount,
                    useCenter = false,
                    topLeft = Offset(stroke / 2f, stroke / 2f),
                    size = Size(size.width - stroke, size.height - stroke),
                    style = Stroke(width = stroke, cap = StrokeCap.Round),
                )
            }
            8 -> { receiver as GraphicsLayerScope; receiver.alpha = amount }
            // Returns early with the value, rounding amount to whole pixels on the y axis, so 12.6
            // yields IntOffset(0, 13).
            9 -> (receiver as Density).run { return IntOffset(0, amount.roundToInt()) }
            10 -> (receiver as ContentDrawScope)
                .apply {
                    // Content is drawn first so both scrims lie over it.
                    drawContent()
                    // Top scrim: black at alpha amount at the top edge, fading to transparent 55
                    // percent of the way down.
                    drawRect(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = amount),
                                Color.Transparent,
                            ),
                            startY = 0f,
                            endY = size.height * 0.55f,
                        ),
                    )
                    // Left scrim at 60 percent of amount, fading out over the first 30 percent of
                    // the width from x = 0; amount 0.5 gives alpha 0.3 at the left edge.
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = amount * 0.6f),
                                Color.Transparent,
                            ),
                            endX = size.width * 0.3f,
                        ),
                    )
                }
            // Same uniform scale as kind 0, but pinned to cardTransformOrigin.
            11 -> { receiver as GraphicsLayerScope; receiver.scaleX = amount; receiver.scaleY = amount; receiver.transformOrigin = cardTransformOrigin }
            12 -> (receiver as DrawScope)
                .apply {
                    // amount is read as a top padding in dp; the painted band is that padding plus
                    // 150dp plus 28dp, so amount 24 gives a 202dp band.
                    val topPadding = amount.dp.toPx()
                    val busyCardHeight = 150.dp.toPx() + topPadding
                    val blurHeight = busyCardHeight + 28.dp.toPx()
                    // Only the band's height is filled, with colour stops at 0 and 70 percent and
                    // the last stop at the band's bottom edge; the area below it stays unpainted.
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to Color(0xFF20233E),
                            0.7f to Color(0xFF262A4E),
                            1f to Color(0x00262A4E),
                            startY = 0f,
                            endY = blurHeight,
                        ),
                        size = Size(size.width, blurHeight),
                    )
                }
            // Clock face: 20 tick marks and a hand rotated by [amount] degrees.
            13 -> (receiver as DrawScope)
                .apply {
                    // Background disc filling the area, with the gradient centre moved up and left
                    // of the middle.
                    drawCircle(
                        brush = Brush.radialGradient(
                            colors = listOf(Color.White, Color(0xFFECE7F2)),
                            center = Offset(size.minDimension * 0.35f, size.minDimension * 0.3f),
                        ),
                    )
                    drawCircle(
                        color = Color(0xFFBAAE96).copy(alpha = 0.4f),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                    // Twenty ticks spaced 18 degrees apart cover the full 360 degrees. Each tick
                    // is drawn at the top, between 10dp and 18dp below the top edge, and then
                    // rotated about the centre, which is the default pivot.
                    for (index in 0 until 20) {
                        withTransform({ rotate(index * 18f) }) {
                            drawLine(
                                color = Color(0xFF8B84A6),
                                start = Offset(center.x, 10.dp.toPx()),
                                end = Offset(center.x, 18.dp.toPx()),
                                strokeWidth = 2.5f,
                            )
                        }
                    }
                    // The hand is drawn pointing straight up, from 14dp to 52dp below the top, and
                    // is then rotated clockwise by amount degrees, so 0 points up and 90 points
                    // right.
                    withTransform({ rotate(amount) }) {
                        drawLine(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color(0xFF6B9BF5), Color(0xFF4D7CE8)),
                            ),
                            start = Offset(center.x, 14.dp.toPx()),
                            end = Offset(center.x, 52.dp.toPx()),
                            strokeWidth = 4.dp.toPx(),
                        )
                    }
                    // The hub dot is drawn last so it sits on top of the hand.
                    drawCircle(
                        color = Color(0xFF4D7CE8),
                        radius = 4.dp.toPx(),
                        center = center,
                    )
                }
            // Card surface: a white fill at alpha amount, a light sheen over the top 35 percent, a
            // faint shade over the bottom 28 percent, and then an inset outline.
            14 -> (receiver as DrawScope)
                .apply {
                    drawRect(color = Color.White.copy(alpha = amount))
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to Color.White.copy(alpha = 0.16f),
                            0.35f to Color.Transparent,
                        ),
                    )
                    drawRect(
                        brush = Brush.verticalGradient(
                            0.72f to Color.Transparent,
                            1f to Color.Black.copy(alpha = 0.06f),
                        ),
                    )
                    val border = 1.dp.toPx()
                    // The outline is inset by one border width, and its corner radius is reduced
                    // by the same width so its curve stays concentric with corners of radius
                    // cornerRadius.
                    drawRoundRect(
                        color = outlineVariantColor,
                        topLeft = Offset(border, border),
                        size = Size(size.width - border * 2f, size.height - border * 2f),
                        cornerRadius = CornerRadius(cornerRadius.toPx() - border, cornerRadius.toPx() - border),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                }
            else -> (receiver as DrawScope)
                .apply {
                    // Any other kind paints the same surface as kind 14, but with a pill-shaped
                    // outline.
                    drawRect(color = Color.White.copy(alpha = amount))
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to Color.White.copy(alpha = 0.16f),
                            0.35f to Color.Transparent,
                        ),
                    )
                    drawRect(
                        brush = Brush.verticalGradient(
                            0.72f to Color.Transparent,
                            1f to Color.Black.copy(alpha = 0.06f),
                        ),
                    )
                    val border = 1.dp.toPx()
                    // The corner radius is half the inset height, giving fully rounded ends: a
                    // 40px tall area with a 2px border has a 36px inset height and an 18px radius.
                    drawRoundRect(
                        color = outlineVariantColor,
                        topLeft = Offset(border, border),
                        size = Size(size.width - border * 2f, size.height - border * 2f),
                        cornerRadius = CornerRadius((size.height - border * 2f) / 2f, (size.height - border * 2f) / 2f),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                }
        }
        // Every branch except kind 9 falls through to here.
        return Unit
    }
}
