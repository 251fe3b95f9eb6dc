/*
 * Paints two concentric progress rings on a canvas: the outer one shows semester.progress with a
 * gradient arc, and the inner one shows the separate progress argument in a solid highlight
 * colour. Each ring is a faint full track circle with a rounded arc drawn over it, both starting
 * at the top.
 */
package com.example.schedule.ui.home.style

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal fun DrawScope.HealthRingDrawer(semester: StyleSemester, progress: Float) {
        val half = size.minDimension / 2f
        val outerStroke = 12.dp.toPx()
        // Subtracting half the stroke keeps the outer stroke inside the canvas; on a 100 px square
        // with a 12 px stroke, half is 50 and the radius is 44.
        val outerRadius = half - outerStroke / 2f
        drawCircle(
            color = TrackColor.copy(alpha = 0.13f),
            radius = outerRadius,
            center = center,
            style = Stroke(width = outerStroke),
        )
        drawArc(
            brush = Brush.linearGradient(listOf(TrackColor, MutedColor)),
            startAngle = -90f,
            sweepAngle = semester.progress * 360f,
            useCenter = false,
            topLeft = Offset(half - outerRadius, half - outerRadius),
            size = Size(outerRadius * 2f, outerRadius * 2f),
            alpha = 1f,
            style = Stroke(width = outerStroke, cap = StrokeCap.Round),
        )
        val innerStroke = 12.dp.toPx()
        // A fixed fraction of the outer radius, so both rings scale together with the canvas size.
        val inner = outerRadius * 0.59322035f
        drawCircle(
            color = HighlightColor.copy(alpha = 0.13f),
            radius = inner,
            center = center,
            style = Stroke(width = innerStroke),
        )
        drawArc(
            color = HighlightColor,
            startAngle = -90f,
            sweepAngle = progress * 360f,
            useCenter = false,
            topLeft = Offset(half - inner, half - inner),
            size = Size(inner * 2f, inner * 2f),
            style = Stroke(width = innerStroke, cap = StrokeCap.Round),
        )
    }
