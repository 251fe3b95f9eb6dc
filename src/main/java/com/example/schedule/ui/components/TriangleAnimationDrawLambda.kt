/*
 * Paints one frame of a looping speed animation from five animated Float states that are read on
 * every draw call. Four bars slide left and fade as their progress rises. A small craft bobs on a
 * sine of the trail value while its flame shrinks and turns paler as that value grows. Bar
 * positions are in pixels around the vertical middle, and the craft's shapes are scaled by a 3.4
 * dp unit.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.math.sin

/** Draws four fading speed bars behind a small tilted arrow-shaped craft with a flickering flame. */
class TriangleAnimationDrawLambda(
    firstBar: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    secondBar: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    thirdBar: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    fourthBar: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    val barColor: Color,
    trailStrength: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    val neonShadow: Color
) : Function1<DrawScope, Unit> {
    /**
     * Stores each transition as a State, so reading value inside invoke gets the animation's
     * current frame.
     */
    val firstBar: State<Float> = firstBar
    val secondBar: State<Float> = secondBar
    val thirdBar: State<Float> = thirdBar
    val fourthBar: State<Float> = fourthBar
    val trailStrength: State<Float> = trailStrength

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val width = size.width
            val height = size.height
            val originY = height / 2
            // progress, y position and length of each speed bar
            val bars = listOf(
                Triple(firstBar.value, originY - 6f, 26f),
                Triple(secondBar.value, originY - 2f, 34f),
                Triple(thirdBar.value, 3f + originY, 30f),
                Triple(fourthBar.value, originY + 7f, 22f),
            )
            for ((progress, y, len) in bars) {
                // Moves the bar's head from 86% of the width at progress 0 to 14% at progress 1.
                // For example, width 200 and progress 0.5 give startX 100, so the 26 px first bar
                // spans 100 to 74. Alpha falls linearly from 0.85 to 0 over the same range.
                val startX = 0.86f * width - 0.72f * width * progress
                drawLine(
                    barColor.copy(alpha = (1f - progress) * 0.85f),
                    Offset(startX, y),
                    Offset(startX - len, y),
                    2.dp.toPx(),
                    StrokeCap.Round
                )
            }
            // Sets the craft's anchor, which sits 7 px right of 56% of the width when trail is 0
            // and drifts left as trail rises. The anchor bobs ±1.5 px through one sine period per
            // unit of trail. For example, trail 0.25 gives x = 0.56 × width + 5.25 and y = originY
            // + 1.5.
            val trailX = (1f - trailStrength.value) * 7f + width * 0.56f
            val trailY = sin(trailStrength.value * Math.PI * 2).toFloat() * 1.5f + originY
            val arrowWidth = 3.4.dp.toPx()
            // Tilts every shape in this block by the same 4 degrees about the anchor, which stays
            // fixed.
            rotate(-4f, Offset(trailX, trailY)) {
                // Builds the body triangle with its tail edge 18 units behind the anchor and 10
                // units tall, and its tip 14 units ahead. At 3.4 dp ≈ 10.2 px on a density-3
                // screen, the body is about 326 px long.
                val head = Path()
                val tailX = trailX - 18 * arrowWidth
                val halfWidth = 5 * arrowWidth
                head.moveTo(tailX, trailY - halfWidth)
                head.lineTo(14 * arrowWidth + trailX, trailY)
                head.lineTo(tailX, halfWidth + trailY)
                head.close()
                drawPath(head, neonShadow)
                // Draws a disc 4.2 units across, centered 9 units ahead of and 2.2 units above the
                // anchor.
                drawCircle(
                    neonShadow,
                    arrowWidth * 4.2f / 2,
                    Offset(9 * arrowWidth + trailX, trailY - arrowWidth * 2.2f)
                )
                // Builds a fin triangle above the body, with its base 3 units up running from 2
                // units behind to 3 units ahead, and its apex 4 units behind and 8 units up.
                val fin = Path()
                val finOffset = 3 * arrowWidth
                val finY = trailY - finOffset
                fin.moveTo(trailX - 2 * arrowWidth, finY)
                fin.lineTo(trailX + finOffset, finY)
                fin.lineTo(trailX - 4 * arrowWidth, trailY - 8 * arrowWidth)
                fin.close()
                drawPath(fin, neonShadow)
                // Sets the flame length to 6 units at trail 1 and 14 units at trail 0. The flame's
                // base sits one unit inside the body's tail edge, so, drawn last, it overlaps the
                // body there.
                val flameLength = ((1f - trailStrength.value) * 8f + 6f) * arrowWidth
                val flame = Path()
                val flameX = trailX - 17 * arrowWidth
                val flameHalfWidth = arrowWidth * 2.4f
                flame.moveTo(flameX, trailY - flameHalfWidth)
                flame.lineTo(flameX - flameLength, trailY)
                flame.lineTo(flameX, trailY + flameHalfWidth)
                flame.close()
                // Ramps flame alpha from 0.55 at trail 1 to 1.0 at trail 0, so the longer flame is
                // also the more opaque one.
                val headColor = barColor.copy(alpha = (1f - trailStrength.value) * 0.45f + 0.55f)
                drawPath(flame, headColor)
            }
        }
    }
}
