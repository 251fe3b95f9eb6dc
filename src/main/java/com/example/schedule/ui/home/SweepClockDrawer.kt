/*
 * Paints a minimalist clock whose main element is an arc that grows clockwise from 12 o'clock as
 * the half day or full day passes. Each call computes the elapsed fraction of the dial from local
 * time and uses it three times: for the arc length, to brighten ticks near the arc's end, and to
 * place the glowing cap on that end. use24HourState switches both that fraction and the tick
 * layout between a 12-hour and a 24-hour dial. gradientState supplies the arc colors, and both
 * states are read while drawing.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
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
import kotlin.math.cos
import kotlin.math.sin

 class SweepClockDrawer(
    private val timeMillis: MutableLongState,
    private val faceColor: Color,
    private val tickColor: Color,
    private val tickHighlightColor: Color,
    private val hourHandColor: Color,
    private val secondHandColor: Color,
    private val capColor: Color,
    private val use24HourState: MutableState<Boolean>,
    private val gradientState: State<List<Color>>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val current = Instant.ofEpochMilli(timeMillis.longValue).atZone(ZoneId.systemDefault())

        val h = current.hour
        val m = current.minute
        val s = current.second
        // These are hundredths of a second, from 0 to 99, and only the second hand uses them.
        val ms = current.nano / 10_000_000

        // This is the elapsed fraction of the dial, from 0 up to just under 1. In 12-hour mode
        // 15:30:00 gives (3 + 0.5) / 12 ≈ 0.29; in 24-hour mode it gives (15 + 0.5) / 24 ≈ 0.65.
        val progress = if (!use24HourState.value) {
            ((h % 12) + m / 60f + s / 3600f) / 12f
        } else {
            (h + m / 60f + s / 3600f) / 24f
        }

        drawScope.run {
            val center = Offset(size.width / 2f, size.height / 2f)
            val halfSize = size.minDimension / 2f
            // The face ring, the arc and the cap all share a radius of 0.92 of half the shorter
            // side. The ticks end further in at 0.82, so they never touch the arc.
            val radius = 0.92f * halfSize
            val tickOuterR = halfSize * 0.82f

            // 1. Draw a minimalist clock face (background)
            drawCircle(
                color = faceColor,
                radius = radius,
                center = center,
                style = Stroke(width = 2.dp.toPx())
            )

            // 2. SWEEP PROGRESS (THE CORE VISUAL)
            // Arc length represents elapsed time on the dial
            val sweepAngle = progress * 360f

            // Mirrored sweep gradient so both ends meet seamlessly
            val sweepColors = gradientState.value
            // Reversing the list and putting it in front makes the stops symmetric, so [A, B]
            // becomes [B, A, A, B] and the gradient has the same color at both ends of its circle.
            // At 0.29 progress the arc sweeps about 105 degrees from -90.
            drawArc(
                brush = Brush.sweepGradient(
                    colors = gradientState.value.reversed() + sweepColors,
                    center = center
                ),
                startAngle = -90f,
                sweepAngle = sweepAngle,
                useCenter = false,
                size = Size(radius * 2, radius * 2),
                topLeft = Offset(center.x - radius, center.y - radius),
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
            )

            // 3. Draw ticks (Hours/Minutes)
            val ticksCount = if (use24HourState.value) 96 else 60
            // In 24-hour mode, 96 ticks give 4 per hour; every 4th tick marks an hour and every
            // 12th (every 3 hours) is longest. In 12-hour mode, 60 ticks are minute marks, with
            // every 5th an hour and every 15th a quarter.
            for (i in 0 until ticksCount) {
                val angle = (i.toFloat() / ticksCount) * 360f - 90f
                val rad = Math.toRadians(angle.toDouble())

                val isMajor = if (use24HourState.value) i % 4 == 0 else i % 5 == 0
                val isHour = if (use24HourState.value) i % 12 == 0 else i % 15 == 0

                val tickLen = when {
                    isHour -> 8.dp.toPx()
                    isMajor -> 5.dp.toPx()
                    else -> 2.5.dp.toPx()
                }

                val innerR = tickOuterR - tickLen

                // Highlight ticks close to the progress position
                val tickProgress = i.toFloat() / ticksCount
                // Distance is measured around the circle, so a tick just past 12 still counts as
                // near an arc that ends just before it; progress 0.98 and tick 0 give a dist of
                // 0.98, which wraps to 0.02.
                val dist = Math.abs(tickProgress - progress)
                val wrappedDist = minOf(dist, 1f - dist)

                // Within 0.08 of the arc's end, the blend factor falls linearly from 1 to 0. The
                // wrapped 0.02 above gives 0.75, and at progress 0.5, tick 28 of 60 is 0.033 away
                // and gets about 0.58.
                val alpha = if (wrappedDist < 0.08f) {
                    (1f - wrappedDist / 0.08f)
                } else null

                val color = if (alpha != null) {
                    // Near ticks blend tickColor toward tickHighlightColor by that factor. Ticks
                    // farther away keep tickColor at reduced alpha: 0.7 for major ticks and 0.4
                    // for minor ones.
                    androidx.compose.ui.graphics.lerp(tickColor, tickHighlightColor, alpha)
                } else {
                    tickColor.copy(alpha = if (isMajor) 0.7f else 0.4f)
                }

                drawLine(
                    color = color,
                    start = Offset(center.x + (tickOuterR * cos(rad).toFloat()), center.y + (tickOuterR * sin(rad).toFloat())),
                    end = Offset(center.x + (innerR * cos(rad).toFloat()), center.y + (innerR * sin(rad).toFloat())),
                    strokeWidth = (if (isHour) 1.5f else 0.8f).dp.toPx(),
                    cap = StrokeCap.Round
                )
            }

            // 4. DIGITAL HANDS (Ultra Thin & Modern)
            // Hour Hand
            val hDeg = if (use24HourState.value) {
                (h + m / 60f) / 24f * 360f
            } else {
                ((h % 12) + m / 60f) / 12f * 360f
            }
            // The hour hand uses only hours and minutes, while progress also adds seconds, so the
            // hand and the arc's end can differ by a fraction of a degree.
            val hRad = Math.toRadians((hDeg - 90f).toDouble())
            drawLine(
                color = hourHandColor,
                start = center,
                end = Offset(center.x + (halfSize * 0.42f * cos(hRad).toFloat()), center.y + (halfSize * 0.42f * sin(hRad).toFloat())),
                strokeWidth = 3.dp.toPx(),
                cap = StrokeCap.Round
            )

            // Minute Hand
            val mDeg = ((m + s / 60f) / 60f) * 360f
            val mRad = Math.toRadians((mDeg - 90f).toDouble())
            drawLine(
                color = hourHandColor,
                start = center,
                end = Offset(center.x + (halfSize * 0.58f * cos(mRad).toFloat()), center.y + (halfSize * 0.58f * sin(mRad).toFloat())),
                strokeWidth = 2.dp.toPx(),
                cap = StrokeCap.Round
            )

            // 5. PRECISION SECOND HAND
            val sDeg = ((s + ms / 100f) / 60f) * 360f
            val sRad = Math.toRadians((sDeg - 90f).toDouble())
            // The second hand starts 0.1 of halfSize behind the center, which gives it a short
            // tail opposite its tip at 0.68.
            drawLine(
                color = secondHandColor,
                start = Offset(center.x - (halfSize * 0.1f * cos(sRad).toFloat()), center.y - (halfSize * 0.1f * sin(sRad).toFloat())),
                end = Offset(center.x + (halfSize * 0.68f * cos(sRad).toFloat()), center.y + (halfSize * 0.68f * sin(sRad).toFloat())),
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round
            )

            // 6. MINIMALIST PROGRESS CAP
            // A small glowing dot at the end of the sweep
            val capRad = Math.toRadians((progress * 360f - 90f).toDouble())
            // The cap sits at the arc's radius, on the same angle as the arc's end, so it marks
            // where the sweep stops.
            val capX = center.x + radius * cos(capRad).toFloat()
            val capY = center.y + radius * sin(capRad).toFloat()

            // A soft 8 dp glow that fades to transparent is painted first, so the solid 2.5 dp dot
            // drawn next sits on top of it.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(capColor.copy(alpha = 0.5f), Color.Transparent),
                    center =  Offset(capX, capY),
                    radius = 8.dp.toPx()
                ),
                radius = 8.dp.toPx(),
                center = Offset(capX, capY)
            )
            drawCircle(color = capColor, radius = 2.5.dp.toPx(), center = Offset(capX, capY))
            // The hub is drawn last, so it covers the roots of all three hands.
            drawCircle(color = hourHandColor, radius = 3.dp.toPx(), center = center)
        }
    }
}
