/*
 * Paints a countdown clock dial. ClockDialDrawer is itself a DrawScope-to-Unit function, so it can
 * be passed wherever a draw lambda is expected. Each call repaints the whole dial from its fixed
 * constructor values plus the current end time. Layers go back to front: base disc, inner disc and
 * rim, sixty ticks, track ring and progress arc, center face, then a highlight on top. All radii
 * are fractions of half the shorter side, so the dial scales with its size.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * 钟表面：纯色底盘 + 内圈与发丝轮廓 + 60 刻度 + 倒计时弧 + 玻璃高光。
 * 用 [endTimeState] 间接读值，只失效 draw 阶段（不触发重组）。
 */
internal class ClockDialDrawer(
    private val nowMillis: Long,
    private val endTimeState: MutableLongState,
    private val startMillis: Long,
    private val outerRingColor: Long,
    private val innerRingColor: Long,
    private val isDark: Boolean,
    private val tickColor: Long,
    private val progressColor: Long
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
    override fun invoke(ds: androidx.compose.ui.graphics.drawscope.DrawScope) {
        // 捕获的是 Color 的打包值（Long），绘制时还原为 Color
        val outerRingLong: Long = outerRingColor
        val innerRingLong: Long = innerRingColor
        val endTime = endTimeState.longValue
        // Remaining time is nowMillis minus the end time, floored at zero, so finished holds
        // whenever the end time is at or after nowMillis.
        val remain = (nowMillis - endTime).coerceAtLeast(0L)
        val finished = remain <= 0L
        // Duration is floored at 1 ms so the division below never divides by zero. For example,
        // start 0, now 10000 and end 4000 give remain 6000, duration 10000, progress 0.6 and a
        // 216° arc.
        val duration = (nowMillis - startMillis).coerceAtLeast(1L)
        val progress = (remain.toFloat() / duration).coerceIn(0f, 1f)
        val center = ds.center

        val baseR = ds.size.minDimension / 2f
        // 底盘：纯色填充
        ds.drawCircle(
            color = Color(outerRingLong.toULong()), radius = baseR, center = center
        )

        // 内圈填充 + 白色细发丝轮廓
        ds.drawCircle(
            color = Color(innerRingLong.toULong()),
            radius = baseR * 0.85f, center = center
        )
        ds.drawCircle(
            color = Color.White.copy(alpha = if (isDark) 0.2f else 0.6f),
            radius = baseR * 0.85f, center = center,
            style = Stroke(width = with(ds) { 1.dp.toPx() })
        )

        // 60 刻度
        for (i in 0 until 60) {
            // Ticks step 6° from -90°, which points straight up because screen y grows downward:
            // i=0 is twelve o'clock and i=15 is three o'clock. Every fifth tick is major, running
            // from 0.865 to 0.945 of the radius, and is drawn thicker and more opaque.
            val angleDeg = (i * 6 - 90).toDouble()
            val rad = Math.toRadians(angleDeg)
            val ec = cos(rad).toFloat()
            val es = sin(rad).toFloat()
            val major = i % 5 == 0
            val rOuter = baseR * 0.945f
            val rInner = baseR * if (major) 0.865f else 0.905f
            val color = Color(tickColor.toULong()).copy(alpha = if (major) 0.80f else 0.55f)
            ds.drawLine(
                color = color,
                start = androidx.compose.ui.geometry.Offset(center.x + ec * rInner, center.y + es * rInner),
                end = androidx.compose.ui.geometry.Offset(center.x + ec * rOuter, center.y + es * rOuter),
                strokeWidth = with(ds) { (if (major) 2f else 1.2f).dp.toPx() },
                cap = androidx.compose.ui.graphics.StrokeCap.Round
            )
        }

        // 底圈（半透明白环）
        val arcR = baseR * 0.78f
        ds.drawArc(
            color = Color.White.copy(alpha = if (isDark) 0.12f else 0.35f),
            startAngle = -90f, sweepAngle = 360f, useCenter = false,
            topLeft = androidx.compose.ui.geometry.Offset(center.x - arcR, center.y - arcR),
            size = Size(arcR * 2, arcR * 2),
            style = Stroke(width = with(ds) { 3.dp.toPx() })
        )
        // The arc starts at the top and sweeps clockwise over the track ring. It is skipped once
        // finished or at zero progress, which leaves only the track.
        if (!finished && progress > 0f) {
            ds.drawArc(
                color = Color(progressColor.toULong()).copy(alpha = 0.95f),
                startAngle = -90f, sweepAngle = 360f * progress, useCenter = false,
                topLeft = androidx.compose.ui.geometry.Offset(center.x - arcR, center.y - arcR),
                size = Size(arcR * 2, arcR * 2),
                style = Stroke(width = with(ds) { 3.dp.toPx() }, cap = androidx.compose.ui.graphics.StrokeCap.Round)
            )
        }

        // 表盘 surface（玻璃感，深浅色各一版）
        val surfaceColor: Color = if (isDark) Color(0xFFE8E6F2).copy(alpha = 0.88f) else Color(0xFFF4F3FA).copy(alpha = 0.94f)
        val faceR = baseR * 0.64f
        ds.drawCircle(surfaceColor, faceR, center)
        ds.drawCircle(
            color = Color.White.copy(alpha = if (isDark) 0.25f else 0.75f),
            radius = faceR, center = center,
            style = Stroke(width = with(ds) { 1.dp.toPx() })
        )

        // 玻璃高光：左上渐变白
        val hl: Color = Color.White.copy(alpha = if (isDark) 0.1f else 0.3f)
        val hlBrush = Brush.radialGradient(
            colors = listOf(hl, Color.Transparent),
            center = androidx.compose.ui.geometry.Offset(center.x - baseR * 0.35f, center.y - baseR * 0.35f),
            radius = baseR * 1.1f
        )
        // The gradient fades from a point up and left of center to transparent, and it is painted
        // over the full disc last, so it tints every layer beneath it.
        ds.drawCircle(hlBrush, baseR, center)
        // The stroke is centered on its radius, so insetting by half of its 1.5 dp width keeps the
        // outer edge at the dial's bounds instead of spilling past them.
        ds.drawCircle(
            color = Color.White.copy(alpha = if (isDark) 0.28f else 0.7f),
            radius = baseR - with(ds) { 0.75f.dp.toPx() }, center = center,
            style = Stroke(width = with(ds) { 1.5f.dp.toPx() })
        )
    }
}
