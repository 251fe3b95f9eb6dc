/*
 * Draws a clock face as a ring of 60 dots, using the epoch-millis state in the system default time
 * zone. Each dot's colour and size depend on its distance around the dial from the hour hand. Dots
 * up to the hand use the plain tick colour, and later ones use the hour or minute colours. Dots
 * near the hand blend toward the highlight colour, glow, and pulse with the seconds. Because the
 * state is read while drawing, the face follows every update to it.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

class ClockFaceDrawer(
    private val nowMillisState: MutableLongState,
    private val highlightColor: Color,
    private val tickColor: Color,
    private val hourTickColor: Color,
    private val minuteTickColor: Color
) : kotlin.Function1<androidx.compose.ui.graphics.drawscope.DrawScope, kotlin.Unit> {
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        val currentZonedTime = java.time.Instant.ofEpochMilli(nowMillisState.longValue)
        .atZone(java.time.ZoneId.systemDefault())
        val hour = currentZonedTime.hour
        val minute = currentZonedTime.minute
        val second = currentZonedTime.second
        // Hundredths of a second, from 0 to 99.
        val centisecond = currentZonedTime.nano / 10_000_000
        val centisecondProgress = centisecond.toFloat() / 100f

        val secondOffsetFraction = second.toFloat() + centisecondProgress
        // Hour hand position expressed on the 60-tick dial
        val hourHandProgress = (second.toFloat() / 720f + (minute.toFloat() / 12f + hour % 12 * 5)) % 60f
        val radiusFaceRaw = scope.size.minDimension / 2f
        // Dots sit at 82% of half the smaller side, which leaves room for the larger dots and
        // their glow.
        val radiusFace = radiusFaceRaw * 0.82f

        for (i in 0 until 60) {
            // Tick i is placed i × 6 degrees round the dial, shifted by −90 so that tick 0 lands
            // at the top.
            val angleDegrees = i * 6f - 90f
            val angleRadians = Math.toRadians(angleDegrees.toDouble())
            // Only ticks 0, 15, 30 and 45 count as hour marks, and every fifth tick is a
            // five-minute mark.
            val isHourMark = (i % 15 == 0)
            val isFiveMinMark = (i % 5 == 0)
            val radiusTick = when {
                isHourMark -> scope.run { 3.dp.toPx() }
                isFiveMinMark -> scope.run { 2.dp.toPx() }
                else -> scope.run { 1.2.dp.toPx() }
            }
            val currentMinuteNorm = i.toFloat() / 60f
            val hourHandNorm = hourHandProgress / 60f
            val revealed = currentMinuteNorm <= hourHandNorm
            val diff = kotlin.math.abs(currentMinuteNorm - hourHandNorm)
            // Distance around the dial, wrapping past twelve o'clock
            val interpolated = if (diff > 0.5f) 1f - diff else diff
            val isCurrentPointer = interpolated < 0.05f
            val isHighlight = interpolated < 0.008f
            val color = when {
                isHighlight -> highlightColor
                // Ticks within 0.05 (three ticks) blend toward the highlight colour, so a distance
                // of 0.025 mixes them half and half. Below 0.008, which is under half a tick, the
                // dot takes the full highlight colour.
                isCurrentPointer -> lerp(tickColor, highlightColor, 1f - (interpolated / 0.05f))
                !revealed -> if (isHourMark) hourTickColor else minuteTickColor
                else -> tickColor
            }
            val pulseEffect = if (interpolated < 0.02f) {
                // The radius swings between 0.85 and 1.15 times its size, making one full cycle
                // each minute as the seconds go round.
                val sinVal = kotlin.math.sin(Math.toRadians((6f * secondOffsetFraction).toDouble()))
                1f + 0.15f * sinVal.toFloat()
            } else 1f
            val finalTickRadius = radiusTick * pulseEffect
            val (cx, cy) = scope.center
            val x = cx + kotlin.math.cos(angleRadians).toFloat() * radiusFace
            val y = cy + kotlin.math.sin(angleRadians).toFloat() * radiusFace
            // The glow is drawn before the dot so the dot stays on top of it.
            if (interpolated < 0.02f) {
                scope.drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(highlightColor.copy(alpha = 0.4f), Color.Transparent),
                        center = Offset(x, y),
                        radius = scope.run { 8.dp.toPx() }
                    ),
                    radius = scope.run { 8.dp.toPx() },
                    center = Offset(x, y)
                )
            }
            scope.drawCircle(
                color = color,
                radius = finalTickRadius,
                center = Offset(x, y)
            )
        }
    }
}
