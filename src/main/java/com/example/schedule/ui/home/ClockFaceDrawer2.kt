/*
 * Paints an analog clock face onto a Compose DrawScope, and is used as a plain function value of
 * type (DrawScope) -> Unit. Each call reads the epoch time from timeMillis, converts it to local
 * wall-clock fields and turns those into hand angles. It then paints five layers in order, each
 * covering the ones before: face disks, a progress arc, ticks, hands, and a center seal with a
 * highlight and a rim. Only the time state is read while drawing, and every other input is fixed
 * at construction.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.example.schedule.util.PageIntro
import java.time.Instant
import java.time.ZoneId
import kotlin.math.cos
import kotlin.math.sin

 /**
  * Holding the time as MutableLongState instead of a Long lets one instance be reused across
  * frames. When it runs inside a Compose draw phase, reading longValue there makes later time
  * updates trigger a redraw.
  */
 class ClockFaceDrawer2(
    private val timeMillis: MutableLongState,
    private val faceColor: Color,
    private val hourHandColor: Color,
    private val isDark: Boolean,
    private val progress: Float,
    private val minuteHandColor: Color,
    private val tickColor: Color,
    private val secondHandColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The device's default zone is looked up on every draw, so a zone change shows on the next
        // frame.
        val current = Instant.ofEpochMilli(
            timeMillis.longValue
        ).atZone(ZoneId.systemDefault())

        val h = current.hour
        val m = current.minute
        val s = current.second
        // Dividing nano by 10_000_000 gives hundredths of a second, from 0 to 99; for example,
        // 123_456_789 ns becomes 12.
        val ms = current.nano / 10_000_000

        // Angles are in degrees and run clockwise from 12 o'clock. The hour angle folds 24-hour
        // time onto 12 and adds fractional minutes and seconds, so 15:30:00 gives (3 + 0.5) / 12 *
        // 360 = 105.
        val hourDeg = ((h % 12) + m / 60f + s / 3600f) / 12f * 360f
        // ms / 6000 converts hundredths to minutes (100 per second, 60 seconds per minute), so the
        // minute hand moves smoothly; 10:15:30.50 gives (15 + 0.5 + 0.0083) / 60 * 360 ≈ 93.05.
        val minuteDeg = ((m + s / 60f + ms / 6000f) / 60f) * 360f
        // ms / 100 converts hundredths to seconds, so 30.50 s maps to 30.5 / 60 * 360 = 183
        // degrees.
        val secondDeg = ((s + ms / 100f) / 60f) * 360f

        // Half the shorter side keeps the dial circular and inside the canvas, and every ring,
        // tick and hand length below is a fraction of it.
        val radius = drawScope.size.minDimension / 2f

        drawScope.run {
            val center = Offset(size.width / 2f, size.height / 2f)
            val baseR = radius

            // --- Layer 1: Solid ring + subtle inner border ---
            val edge = radius * 0.85f
            // The full-size disk is drawn first and the 0.85 disk on top of it, so faceColor shows
            // only as an outer band from 0.85 to 1.0 of the radius. The progress arc at 0.92 and
            // all ticks lie inside that band.
            drawCircle(color = faceColor, radius = radius, center = center)
            drawCircle(color = hourHandColor, radius = edge, center = center)

            // Simulated inner border
            drawCircle(
                color = Color.White.copy(alpha = if (isDark) 0.2f else 0.6f),
                radius = edge,
                center = center,
                style = Stroke(width = 1f.dp.toPx())
            )

            // --- Layer 2: Scanning Progress Ring ---
            val sweepR = baseR * 0.92f
            // The result of staggered scales the arc, so the arc length is hourDeg times
            // that factor; with a factor of 1 at 3:00, it spans 90 degrees from 12 to 3 o'clock.
            val animatedProgress = PageIntro.staggered(progress, 0f, 0.6f)
            val progressSweep = hourDeg * animatedProgress

            // A zero or negative sweep draws nothing, and that also skips the head segment.
            if (progressSweep > 0f) {
                drawArc(
                    color = minuteHandColor.copy(alpha = if (isDark) 0.65f else 0.75f),
                    startAngle = -90f,
                    sweepAngle = progressSweep,
                    useCenter = false,
                    topLeft = Offset(center.x - sweepR, center.y - sweepR),
                    size = Size(sweepR * 2f, sweepR * 2f),
                    style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round)
                )
                // Bright head segment
                val offset = -90f + progressSweep - 15f
                // The 15-degree head ends exactly at the arc's tip; with a sweep of 90 it covers
                // -15 to 0 degrees. Requiring more than 15 degrees keeps the head from starting
                // before the arc's own start at -90.
                if (progressSweep > 15f) {
                    drawArc(
                        color = Color.White.copy(alpha = 0.35f),
                        startAngle = offset,
                        sweepAngle = 15f,
                        useCenter = false,
                        topLeft = Offset(center.x - sweepR, center.y - sweepR),
                        size = Size(sweepR * 2f, sweepR * 2f),
                        style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round)
                    )
                }
            }

            // --- Layer 3: Ticks (60 sec ticks — "scanning" style) ---
            for (i in 0 until 60) {
                // Indexes 0, 15, 30 and 45 (12, 3, 6 and 9 o'clock) get no tick, which leaves 56
                // lines.
                if (i % 15 == 0) continue // Skip the quarter positions
                // Each index is 6 degrees. Subtracting 90 puts index 0 at the top, and because
                // canvas y grows downward, larger angles turn clockwise.
                val tickAngle = (i * 6 - 90).toDouble()
                val cos = kotlin.math.cos(Math.toRadians(tickAngle)).toFloat()
                val sin = kotlin.math.sin(Math.toRadians(tickAngle)).toFloat()

                // Every fifth index (the hour positions) is major. A major tick starts further in,
                // at 0.865 instead of 0.905 of the radius, so it is longer, and it is also wider
                // and more opaque. All ticks end at 0.945.
                val isMajor = i % 5 == 0
                val tickStart = radius * (if (isMajor) 0.865f else 0.905f)
                val tickEnd = radius * 0.945f

                val tickAlpha = if (isMajor) 0.8f else 0.55f
                val tickWidth = if (isMajor) 2f.dp.toPx() else 1.2f.dp.toPx()

                drawLine(
                    color = tickColor.copy(alpha = tickAlpha),
                    start = Offset(center.x + (tickStart * cos), center.y + (tickStart * sin)),
                    end = Offset(center.x + (tickEnd * cos), center.y + (tickEnd * sin)),
                    strokeWidth = tickWidth,
                    cap = StrokeCap.Round
                )
            }

            // --- Layer 4: Hands (clean, no 3D shine) ---
            // Hour hand
            val hRad = Math.toRadians((hourDeg - 90).toDouble())
            // The hour hand reaches 0.72 of the radius and the minute and second hands 0.93. Each
            // is placed from its clockwise angle with the same minus-90 shift used for the ticks.
            drawLine(
                color = minuteHandColor,
                start = center,
                end = Offset(
                    center.x + (radius * 0.72f * cos(hRad).toFloat()),
                    center.y + (radius * 0.72f * sin(hRad).toFloat())
                ),
                strokeWidth = 5f.dp.toPx(),
                cap = StrokeCap.Round
            )

            // Minute hand
            val mRad = Math.toRadians((minuteDeg - 90).toDouble())
            drawLine(
                color = minuteHandColor,
                start = center,
                end = Offset(
                    center.x + (radius * 0.93f * cos(mRad).toFloat()),
                    center.y + (radius * 0.93f * sin(mRad).toFloat())
                ),
                strokeWidth = 3f.dp.toPx(),
                cap = StrokeCap.Round
            )

            // Second hand (fine, bright)
            val sRad = Math.toRadians((secondDeg - 90).toDouble())
            drawLine(
                color = secondHandColor,
                start = center,
                end = Offset(
                    center.x + (radius * 0.93f * cos(sRad).toFloat()),
                    center.y + (radius * 0.93f * sin(sRad).toFloat())
                ),
                strokeWidth = 1.8f.dp.toPx(),
                cap = StrokeCap.Round
            )

            // --- Layer 5: Center seal (simulated pinning) ---
            val sealColor = if (isDark) Color(0xFFE8E6F2).copy(alpha = 0.88f) else Color(0xFFF4F3FA).copy(alpha = 0.94f)
            // This nearly opaque disk at 0.6 of the radius is painted after the hands, so it
            // covers their inner part, and the hands show at full strength only from 0.6 out to
            // their tips.
            val sealRadius = radius * 0.6f
            drawCircle(color = sealColor, radius = sealRadius, center = center)

            // Simulated seal border (solid, subtle)
            drawCircle(
                color = Color.White.copy(alpha = if (isDark) 0.25f else 0.75f),
                radius = sealRadius,
                center = center,
                style = Stroke(width = 1f.dp.toPx())
            )

            // Subtle radial highlight over the whole face
            val sealGradient = listOf(
                Color.White.copy(alpha = if (isDark) 0.1f else 0.3f),
                Color.Transparent
            )
            // The highlight's center is moved up and left by 0.35 radius and fades to transparent
            // over 1.1 radius. The circle that carries it has the face radius, so the highlight
            // stays within the face.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = sealGradient,
                    center = Offset(center.x - (radius * 0.35f), center.y - (radius * 0.35f)),
                    radius = radius * 1.1f
                ),
                radius = radius,
                center = center
            )


            // Outer rim
            drawCircle(
                color = Color.White.copy(alpha = if (isDark) 0.28f else 0.7f),
                radius = radius - 0.75f.dp.toPx(),
                center = center,
                style = Stroke(width = 1.5f.dp.toPx())
            )
        }
    }
}
