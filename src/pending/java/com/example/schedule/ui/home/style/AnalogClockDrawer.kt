/*
 * Draws a live analog clock face from a millisecond timestamp held in a MutableLongState.
 * ClockTimeUpdater is shaped as a frame callback and overwrites that state with the current
 * wall-clock time, so a draw that reads the state is redrawn when it changes. The drawer converts
 * the timestamp to local time in the system zone and derives fractional angles for each hand. It
 * then paints the dial rings and tick marks, then the hands and a centre cap.
 */
package com.example.schedule.ui.home.style

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId
import kotlin.math.cos
import kotlin.math.sin

/** Frame callback that refreshes the clock time; the frame time itself is ignored. */
internal fun ClockTimeUpdater(timeState: MutableLongState): (Long) -> Unit = {
    timeState.longValue = System.currentTimeMillis()
}

internal fun DrawScope.AnalogClockDrawer(timeState: MutableLongState) {
        val epoch = timeState.longValue
        val time = Instant.ofEpochMilli(epoch).atZone(ZoneId.systemDefault())
        val hour = time.hour
        val minute = time.minute
        val second = time.second
        // hundredths of a second
        val centis = time.nano / 10_000_000
        // Each hand carries the fractions of the smaller units so it moves between marks; at
        // 3:30:00 the hour angle is (3 + 0.5) / 12 * 360 = 105 degrees, and hour % 12 folds 15:30
        // onto the same angle.
        val hourAngle = ((hour % 12).toFloat() + minute / 60f + second / 3600f) / 12f * 360f
        val minuteAngle = (minute.toFloat() + second / 60f + centis / 6000f) / 60f * 360f
        val secondAngle = (second.toFloat() + centis / 100f) / 60f * 360f
        val center = this.center
        val radius = size.minDimension / 2f

        drawCircle(Color.White.copy(alpha = 0.42f), radius = radius, center = center)
        drawCircle(
            color = Color.White.copy(alpha = 0.9f),
            radius = radius - 0.8.dp.toPx(),
            center = center,
            style = Stroke(width = 1.6.dp.toPx()),
        )
        drawCircle(
            Color.White.copy(alpha = 0.75f),
            radius = radius * 0.79f,
            center = center,
            style = Stroke(width = 1.dp.toPx()),
        )

        // Angles subtract 90 degrees because screen y grows downward, so i = 0 gives cos 0 and sin
        // -1, which places the first major tick at twelve o'clock.
        repeat(4) { i ->
            val rad = Math.toRadians((i * 90 - 90).toDouble())
            drawLine(
                color = Color(0xFF5A5490),
                start = Offset(center.x + cos(rad).toFloat() * radius * 0.82f, center.y + sin(rad).toFloat() * radius * 0.82f),
                end = Offset(center.x + cos(rad).toFloat() * radius * 0.92f, center.y + sin(rad).toFloat() * radius * 0.92f),
                strokeWidth = 2.4.dp.toPx(),
                cap = StrokeCap.Round,
            )
        }
        // Minor ticks skip every third position, which the four major ticks already occupy at 12,
        // 3, 6 and 9.
        repeat(12) { i ->
            if (i % 3 != 0) {
                val rad = Math.toRadians((i * 30 - 90).toDouble())
                drawLine(
                    color = Color(0xFF9A95C2),
                    start = Offset(center.x + cos(rad).toFloat() * radius * 0.86f, center.y + sin(rad).toFloat() * radius * 0.86f),
                    end = Offset(center.x + cos(rad).toFloat() * radius * 0.92f, center.y + sin(rad).toFloat() * radius * 0.92f),
                    strokeWidth = 1.4.dp.toPx(),
                    cap = StrokeCap.Round,
                )
            }
        }

        drawClockHand(center, radius, hourAngle, 0.40f, 5.dp, Color(0xFF3D3773))
        drawClockHand(center, radius, minuteAngle, 0.60f, 3.dp, Color(0xFF3D3773))
        drawClockHand(center, radius, secondAngle, 0.55f, 1.8.dp, Color(0xFFC95CE0))
        drawCircle(Color(0xFF3D3773), radius = 4.dp.toPx(), center = center)
        drawCircle(Color.White, radius = 1.6.dp.toPx(), center = center)
    }
