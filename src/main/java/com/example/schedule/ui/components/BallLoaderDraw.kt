/*
 * Draws one frame of a bouncing ball loader from two animated values. phaseState drives the
 * vertical bounce, the squash on landing and the ground shadow, while rotationState spins
 * wire-frame rings drawn inside the ball. All geometry scales with the smaller side d and is
 * centred horizontally. The shadow is painted first, then the gradient disc, then the rings and
 * highlight clipped to the ball, and finally the outline.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class BallLoaderDraw(
    val primaryColor: Color,
    val secondaryColor: Color,
    val tertiaryColor: Color,
    val strokeWidth: Dp,
    val ringColor: Color,
    val phaseState: State<Float>,
    val rotationState: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val d = min(scope.size.width, scope.size.height)
        if (d <= 0f) return
        // The ball radius is 16.5% of d.
        val r = d * 0.165f
        val cx = scope.size.width / 2f
        val phase = phaseState.value
        // 关键帧表
        val yOffsetValue = when {
            phase < 0.15f -> lerp(-70f, -56f, phase / 0.15f)
            phase < 0.45f -> lerp(-56f, 70f, (phase - 0.15f) / 0.3f)
            phase < 0.50f -> lerp(70f, 73.5f, (phase - 0.45f) / 0.05f)
            phase < 0.55f -> lerp(73.5f, 70f, (phase - 0.50f) / 0.05f)
            phase < 0.85f -> lerp(70f, -56f, (phase - 0.55f) / 0.30f)
            phase < 0.95f -> lerp(-56f, -70f, (phase - 0.85f) / 0.10f)
            else -> -70f
        }
        // Example with d 100: -70 maps to -20, giving y = 42 - 20 = 22, and 73.5 maps to 21,
        // giving y = 63.
        val yOffset = (yOffsetValue / 70f) * d * 0.2f

        val scalePhase = phaseState.value
        // The vertical scale dips toward 0.92 only while the ball is in ground contact, from phase
        // 0.45 to 0.55, and eases back to 1 by 0.85.
        val scaleValue = if (scalePhase < 0.45f) {
            1f
        } else if (scalePhase < 0.50f) {
            lerp(1f, 0.92f, (scalePhase - 0.45f) / 0.05f)
        } else if (scalePhase < 0.55f) {
            lerp(0.92f, 0.95f, (scalePhase - 0.50f) / 0.05f)
        } else if (scalePhase < 0.85f) {
            lerp(0.95f, 1f, (scalePhase - 0.55f) / 0.30f)
        } else {
            1f
        }

        val y = d * 0.42f + yOffset
        val phaseNow = phaseState.value
        // airTime and squash both run from their low end values up to their peaks at phase 0.45 to
        // 0.55, while the ball is low, so the shadow is widest and darkest then.
        val airTime = when {
            phaseNow < 0.45f -> lerp(0.5f, 1f, phaseNow / 0.45f)
            phaseNow < 0.55f -> 1f
            else -> lerp(1f, 0.5f, (phaseNow - 0.55f) / 0.45f)
        }
        val squashPhase = phaseState.value
        val squash = when {
            squashPhase < 0.45f -> lerp(0.6f, 0.9f, squashPhase / 0.45f)
            squashPhase < 0.55f -> 0.9f
            else -> lerp(0.9f, 0.6f, (squashPhase - 0.55f) / 0.45f)
        }
        // With d 100 and airTime 1, the shadow oval is 52 wide and 3.5 tall, centred at y 86.
        val shadowWidth = d * 0.26f * airTime
        val shadowHeight = (airTime * 0.3f + 0.7f) * (0.035f * d)

        scope.drawOval(
            brush = Brush.radialGradient(
                colors = listOf(
                    Color.Black.copy(alpha = 0.55f * squash),
                    Color.Black.copy(alpha = 0.2f * squash),
                    Color.Transparent,
                ),
                center = Offset(cx, d * 0.86f),
                radius = shadowWidth,
            ),
            topLeft = Offset(cx - shadowWidth, d * 0.86f - shadowHeight / 2f),
            size = Size(shadowWidth * 2f, shadowHeight),
        )

        val ballCenter = Offset(cx, y)
        // The top is raised by r * scaleValue and the height is 2r * scaleValue, so squashing
        // keeps the disc centred on y.
        val discTopLeft = Offset(cx - r, y - r * scaleValue)
        val discDiameter = r * 2f
        val discSize = Size(discDiameter, discDiameter * scaleValue)
        scope.drawOval(
            brush = Brush.radialGradient(
                colors = listOf(primaryColor, secondaryColor, tertiaryColor),
                center = Offset(cx - r * 0.3f, y - r * 0.4f * scaleValue),
                radius = r * 1.65f,
            ),
            topLeft = discTopLeft,
            size = discSize,
        )

        // The clip circle ignores scaleValue and is slightly smaller than r.
        val ballClipPath = Path().apply {
            addOval(Rect(ballCenter, r * 0.985f))
        }

        // A ball with a radius below 9 dp is drawn simplified: strokes are thinner, and only one
        // meridian is drawn with no latitude or tilted rings.
        val strokePx = with(scope) {
            (if (r < 9.dp.toPx()) strokeWidth * 0.45f else strokeWidth * 0.85f).toPx()
        }
        val simplified = r < with(scope) { 9.dp.toPx() }

        // loopAngle advances two full turns per unit of rotationState.
        val loopAngle = rotationState.value * 2f * PI.toFloat() * 2f
        scope.clipPath(ballClipPath) {
            // 绕竖轴旋转的经线
            val layers = if (simplified) 1 else 3
            for (idx in 0 until layers) {
                // Meridians are 60 degrees apart, and |cos| sets each one's apparent width as it
                // turns. Near edge-on ones narrower than 4% of r are skipped. Alpha runs from 0.35
                // edge-on to 0.9 face-on.
                val angle = idx * PI.toFloat() / 3f + loopAngle
                val scale = abs(cos(angle))
                val xRadius = r * 0.96f * scale
                if (xRadius < r * 0.04f) continue
                drawOval(
                    color = ringColor.copy(alpha = scale * 0.55f + 0.35f),
                    topLeft = Offset(cx - xRadius, y - r),
                    size = Size(xRadius * 2f, discDiameter),
                    style = Stroke(width = strokePx),
                )
            }
            if (!simplified) {
                // 上下浮动的纬线
                for (idx in 0 until 2) {
                    // Two latitude rings, 90 degrees apart and turning at half the spin speed, bob
                    // up to 0.45 r from the centre and change thickness with |cos|.
                    val angle = idx * PI.toFloat() / 2f + loopAngle * 0.5f
                    val yShift = sin(angle) * r * 0.45f
                    val halfHeight = (abs(cos(angle)) * 0.45f + 0.55f) * (r * 0.2f)
                    drawOval(
                        color = ringColor.copy(alpha = 0.7f),
                        topLeft = Offset(cx - r * 0.96f, yShift + y - halfHeight),
                        size = Size(1.92f * r, halfHeight * 2f),
                        style = Stroke(width = strokePx),
                    )
                }
                // A fixed ring is tilted 45 degrees about the ball centre.
                rotate(degrees = 45f, pivot = ballCenter) {
                    drawOval(
                        color = ringColor.copy(alpha = 0.45f),
                        topLeft = Offset(cx - 0.99f * r, y - r * 0.28f),
                        size = Size(1.98f * r, 0.56f * r),
                        style = Stroke(width = strokePx * 0.85f),
                    )
                }
            }
            // 左上高光
            val highlightX = cx - 0.34f * r
            val highlightY = y - 0.42f * r
            val highlightRadius = r * 0.55f
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color.White.copy(alpha = 0.4f), Color.Transparent),
                    center = Offset(highlightX, highlightY),
                    radius = highlightRadius,
                ),
                radius = highlightRadius,
                center = Offset(highlightX, highlightY),
            )
        }
        // The outline follows the squashed disc. Its stroke is capped at 22% of r, which keeps it
        // thin on a small ball.
        scope.drawOval(
            color = ringColor,
            topLeft = discTopLeft,
            size = discSize,
            style = Stroke(width = min(with(scope) { strokeWidth.toPx() }, r * 0.22f)),
        )
    }
}
