/*
 * Draws a two-stroke icon scaled to the draw area with round caps: a diagonal cross when checked,
 * otherwise a bent line made of two joined strokes.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class CrossIconDrawer(
    val color: Color,
    val checked: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Stroke width goes through the scope's density, so 1.7 dp keeps the same physical
        // thickness on any screen.
        val stroke = with(scope) { 1.7.dp.toPx() }
        if (checked) {
            // Both cross strokes span 24% to 76% of width and height; in a 100 by 100 px box they
            // run from 24 to 76 and cross at the centre.
            scope.drawLine(
                color = color,
                start = Offset(scope.size.width * 0.24f, scope.size.height * 0.24f),
                end = Offset(scope.size.width * 0.76f, scope.size.height * 0.76f),
                strokeWidth = stroke,
                cap = StrokeCap.Round
            )
            scope.drawLine(
                color = color,
                start = Offset(scope.size.width * 0.24f, scope.size.height * 0.76f),
                end = Offset(scope.size.width * 0.76f, scope.size.height * 0.24f),
                strokeWidth = stroke,
                cap = StrokeCap.Round
            )
        } else {
            // The unchecked shape is one polyline: this stroke ends at 79% width and 42% height,
            // exactly where the next stroke starts, so the two meet without a gap.
            scope.drawLine(
                color = color,
                start = Offset(scope.size.width * 0.54f, scope.size.height * 0.16f),
                end = Offset(scope.size.width * 0.79f, scope.size.height * 0.42f),
                strokeWidth = stroke,
                cap = StrokeCap.Round
            )
            scope.drawLine(
                color = color,
                start = Offset(scope.size.width * 0.79f, scope.size.height * 0.42f),
                end = Offset(scope.size.width * 0.24f, scope.size.height * 0.86f),
                strokeWidth = stroke,
                cap = StrokeCap.Round
            )
        }
    }
}
