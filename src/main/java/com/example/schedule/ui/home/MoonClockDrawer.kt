/*
 * Paints a moon-style clock onto a DrawScope as a (DrawScope) -> Unit value. Each call reads the
 * current time along with the background, star-visibility and pulse states. It then paints from
 * back to front: background disk, twinkling stars, the gradient moon with fixed craters, a phase
 * shadow chosen from progress, rim shading, the marker ring, and a single hour hand with a tip
 * cap. Because those states are read while drawing, every draw uses their current values, while
 * the colors, star list and phase stay fixed for each instance.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * A moon clock painter with a twinkling starfield background and moon phases.
 *
 * @param timeMillis Current time in milliseconds to display.
 * @param dots Star positions (x, y, alpha), x and y as fractions of the canvas size.
 * @param gradientStart Moon gradient start color.
 * @param gradientEnd Moon gradient end color.
 * @param progress Moon phase; 0.5 draws no shadow.
 * @param moonColor Color of the phase shadow and the rim shading.
 * @param ringColor Color of the marker ring and its dots.
 * @param handColor Color of the hand and the center pin.
 * @param capColor Color of the hand tip.
 * @param backgroundState State holding the background color.
 * @param dotsVisible State controlling star visibility.
 * @param dotColor Star base color.
 * @param pulseState Pulse animation value driving the twinkle.
 * @param overlayColor Color of the crater spots.
 */
 class MoonClockDrawer(
     private val timeMillis: MutableLongState,
     private val dots:  List<Triple<Float, Float, Float>>,
     private val gradientStart: Color,
     private val gradientEnd: Color,
     private val progress: Float,
     private val moonColor: Color,
     private val ringColor:  Color,
     private val handColor: Color,
     private val capColor: Color,
     private val backgroundState:  State<Color>,
     private val dotsVisible: State<Boolean>,
     private val dotColor:  Color,
     private val pulseState: State<Float>,
     private val overlayColor:  Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The wall-clock fields come from the device's default zone on every call.
        val current = Instant.ofEpochMilli(timeMillis.longValue).atZone(ZoneId.systemDefault())
        val hour = current.hour
        val minute = current.minute
        val second = current.second
        val ms = current.nano / 10_000_000

        drawScope.run {
            val center = Offset(size.width / 2f, size.height / 2f)
            // r is half the shorter side, so the layout stays circular inside the canvas; the moon
            // uses 0.78 r and the marker ring 0.94 r.
            val r = size.minDimension / 2f
            // Background
            drawCircle(color = backgroundState.value, radius = r, center = center)
            // Stars
            if (dotsVisible.value) {
                // Star coordinates are scaled by the full canvas width and height rather than by
                // r, so a star can land outside the background disk.
                for ((i, dot) in dots.withIndex()) {
                    val (dx, dy, baseAlpha) = dot
                    // Taking sin of pulse times pi plus the index, then shifting it into 0..1,
                    // gives each star its own phase so the stars do not pulse together. At pulse
                    // 0, star 0 gets sin(0) = 0 and a twinkle of 0.5.
                    val twinkle = sin(pulseState.value * PI.toFloat() + i) * 0.5f + 0.5f
                    // The 0.6 factor caps each star at 60% of its base alpha, so the star above
                    // ends at 0.3 when its base is 1.
                    val alpha = twinkle * baseAlpha * 0.6f
                    drawCircle(
                        color = dotColor.copy(alpha = alpha),
                        radius = 0.8f.dp.toPx(),
                        center = Offset(size.width * dx, size.height * dy)
                    )
                }
            }

            // Moon body gradient
            val moonRadius = r * 0.78f
            val skyGradient = listOf(gradientStart, gradientEnd, gradientEnd.copy(alpha = 0.9f))
            // The gradient center is moved up and left by 0.2 of the moon radius. That puts the
            // lit side at the top left and gives the far edge the last, slightly transparent stop.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = skyGradient,
                    center = Offset(center.x - (moonRadius * 0.2f), center.y - (moonRadius * 0.2f)),
                    radius = moonRadius
                ),
                radius = moonRadius,
                center = center
            )

            // Crater spots (x, y, relative radius)
            val lunarPhases = listOf(
                Triple(0.3f, 0.25f, 0.10f),
                Triple(0.65f, 0.40f, 0.08f),
                Triple(0.45f, 0.60f, 0.12f),
                Triple(0.20f, 0.55f, 0.06f),
                Triple(0.70f, 0.65f, 0.07f),
                Triple(0.55f, 0.30f, 0.05f)
            )
            // Each crater's x and y in 0..1 map to an offset of up to ±0.8 moon radius from the
            // center through (v - 0.5) * 1.6. The first crater, (0.3, 0.25, 0.10), sits 0.32 R
            // left of and 0.4 R above center with radius 0.1 R.
            for ((cx, cy, cr) in lunarPhases) {
                drawCircle(
                    color = overlayColor,
                    radius = cr * moonRadius,
                    center = Offset(
                        (cx - 0.5f) * moonRadius * 1.6f + center.x,
                        (cy - 0.5f) * moonRadius * 1.6f + center.y
                    )
                )
            }

            // Moon phase: 0.5 = full moon, no shadow
            // Draw shadow over the moon based on phase
            val phaseProgress = progress
            // The shadow width runs from the full diameter at 0 or 1 down to nothing at 0.5. At
            // 0.25 it is (1 - 0.5) * 2R = R, and at 0.75 it is (0.25 * 2) * 2R = R too. isWaxing
            // tells drawOvalShadow which half of the range applied.
            if (phaseProgress < 0.5f) {
                // Increasing (0 -> 0.5): shadow decreases
                val phaseThickness = (1f - phaseProgress * 2f) * moonRadius * 2f
                // Widths of one pixel or less are skipped, so values just beside 0.5 look the same
                // as 0.5 itself.
                if (phaseThickness > 1f) {
                    drawOvalShadow(drawScope, center, moonRadius, phaseThickness, moonColor, isWaxing = true)
                }
            } else if (phaseProgress > 0.5f) {
                // Decreasing (0.5 -> 1): shadow increases
                val phaseThickness = (phaseProgress - 0.5f) * 2f * moonRadius * 2f
                if (phaseThickness > 1f) {
                    drawOvalShadow(drawScope, center, moonRadius, phaseThickness, moonColor, isWaxing = false)
                }
            }
            // progress == 0.5: no shadow

            // Rim shading
            val sphereGradient = listOf(Color.Transparent, Color.Transparent, moonColor.copy(alpha = 0.15f))
            // Three evenly spaced stops keep the inner half transparent and then darken toward
            // moonColor at 15% alpha at the rim.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = sphereGradient,
                    center = center,
                    radius = moonRadius
                ),
                radius = moonRadius,
                center = center
            )

            // Outer ring with markers
            val markerR = r * 0.94f
            // Main ring
            drawCircle(
                color = ringColor.copy(alpha = 0.3f),
                radius = markerR,
                center = center,
                style = Stroke(width = 0.5f.dp.toPx())
            )
            // Hour markers (every 30°, micro-dots)
            for (i in 0 until 12) {
                // Of the 12 positions, 0, 3, 6 and 9 are skipped, which leaves 8 micro-dots at the
                // 30-degree spots in between.
                if (i % 3 == 0) continue // quarter positions are skipped
                // The -90 shift puts position 0 at the top, and the positions advance clockwise in
                // screen coordinates.
                val angle = (i * 30 - 90).toDouble()
                drawCircle(
                    color = ringColor.copy(alpha = 0.5f),
                    radius = 1f.dp.toPx(),
                    center = Offset(
                        center.x + (markerR * cos(Math.toRadians(angle)).toFloat()),
                        center.y + (markerR * sin(Math.toRadians(angle)).toFloat())
                    )
                )
            }

            // Hour hand reaching the marker ring
            val secondDeg = ((hour % 12) + minute / 60f + second / 3600f) / 12f * 360f
            // secondDeg holds the hour angle, built from hour, minute and second, so 15:30:00
            // gives (3 + 0.5) / 12 * 360 = 105 degrees. The hand ends on the marker ring at 0.94
            // r, where the tip cap is centered.
            val sRad = Math.toRadians((secondDeg - 90).toDouble())
            drawLine(
                color = handColor,
                start = center,
                end = Offset(center.x + (markerR * cos(sRad).toFloat()), center.y + (markerR * sin(sRad).toFloat())),
                strokeWidth =1f.dp.toPx(),
                cap = StrokeCap.Round
            )
            // tip cap
            drawCircle(
                color = capColor,
                radius = 2.5f.dp.toPx(),
                center = Offset(center.x + (markerR * cos(sRad).toFloat()), center.y + (markerR * sin(sRad).toFloat()))
            )

            // Center pin/decor
            drawCircle(color = handColor, radius = 2f.dp.toPx(), center = center)
        }
    }
}

/**
 * The unlit part of the moon: an ellipse [thickness] wide across the moon's full height, on the
 * left while waxing and on the right while waning, in a darkened tone of [moonColor].
 */
private fun drawOvalShadow(
    scope: DrawScope,
    center: Offset,
    radius: Float,
    thickness: Float,
    moonColor: Color,
    isWaxing: Boolean
) {
    val left = if (isWaxing) center.x - radius else center.x + radius - thickness
    val shade = Color(moonColor.red * 0.25f, moonColor.green * 0.25f, moonColor.blue * 0.3f, 0.85f)
    scope.drawOval(shade, topLeft = Offset(left, center.y - radius), size = Size(thickness, radius * 2f))
}
