/*
 * Draws one rounded bar per entry in bars as a DrawScope callback, each centred in an equal-width
 * slot and scaled against maxHours.
 */
package com.example.schedule.ui.stats

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class WeeklyBarDrawer(
    val bars: List<Int>,
    val maxHours: Int,
    val barColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Coercing the count to at least 1 avoids dividing by zero for an empty list.
        val slotWidth = scope.size.width / bars.size.coerceAtLeast(1)
        val barWidth = (slotWidth * 0.52f).coerceAtMost(with(scope) { 14.dp.toPx() })
        bars.forEachIndexed { index, hours ->
            if (hours <= 0) return@forEachIndexed
            // E.g. 3 hours with maxHours 6 on a 200 px canvas gives 3/6*200*0.92 = 92 px, drawn up
            // from the bottom.
            val barHeight = (hours.toFloat() / maxHours * scope.size.height * 0.92f)
            val color = barColor.copy(alpha = 0.85f)
            val left = index * slotWidth + (slotWidth - barWidth) / 2
            val top = scope.size.height - barHeight
            scope.drawRoundRect(
                color = color,
                topLeft = Offset(left, top),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(with(scope) { 4.dp.toPx() }, with(scope) { 4.dp.toPx() }),
            )
        }
    }
}
