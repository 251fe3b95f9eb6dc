/*
 * Holds a helper that turns a course id into an openCourse call on the home actions, and a drawing
 * extension that paints a countdown progress ring: a faint full track circle, then a rounded arc
 * over it.
 */
package com.example.schedule.ui.home.style

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.home.CountdownUiState

/** Fraction of the countdown's span, from its creation to its target, that has passed (0..1). */
internal fun countdownProgress(countdown: CountdownUiState.Active): Float {
    val span = (countdown.entity.targetDate - countdown.entity.createdAt).toFloat()
    return if (span <= 0f) 1f else ((System.currentTimeMillis() - countdown.entity.createdAt) / span).coerceIn(0f, 1f)
}

/** Forwards a selected course id to the course handler of [actions]. */
internal fun CourseOpenHandler(actions: HomeStyleActions): (Long) -> Unit = { id ->
    actions.onOpenCourse(id)
}

internal fun DrawScope.CountdownRingDrawer(countdown: CountdownUiState.Active) {
        val strokeWidth = 5f.dp.toPx()
        val halfStroke = strokeWidth / 2f
        drawCircle(
            color = Color(0xFF2BB3A5).copy(alpha = 0.15f),
            radius = size.minDimension / 2f - halfStroke,
            center = center,
            style = Stroke(width = strokeWidth),
        )
        // The arc starts at -90 degrees, the top, and sweeps clockwise by progress times 360, so
        // 0.25 ends at three o'clock; insetting by half the stroke keeps the stroke inside the
        // canvas.
        drawArc(
            color = Color(0xFF2BB3A5),
            startAngle = -90f,
            sweepAngle = countdownProgress(countdown) * 360f,
            useCenter = false,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(size.width - strokeWidth, size.height - strokeWidth),
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
        )
    }
