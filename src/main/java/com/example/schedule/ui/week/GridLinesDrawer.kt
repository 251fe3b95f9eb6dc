/*
 * Draws horizontal grid lines across a canvas. On each call it converts twice halfSpacing from dp
 * to pixels and draws four full-width 1 dp lines at one, two, three and four times that height.
 * Both kinds run the same code. color holds packed color bits that are turned back into a Color on
 * every draw.
 */
package com.example.schedule.ui.week

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Draws four horizontal lines spaced twice [halfSpacing] (in dp) apart. */
class GridLinesDrawer(
    val halfSpacing: Float,
    val color: Long,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val scope = p1 as DrawScope
            val lineColor = Color(color.toULong())
            with(scope) {
                // Example: halfSpacing 24 gives 48 dp sections. At density 2 that is 96 px, so
                // lines fall at y = 96, 192, 288 and 384, with none at y 0.
                val sectionHeight = (halfSpacing * 2).dp.toPx()
                (1..4).forEach { index ->
                    val y = sectionHeight * index
                    drawLine(
                        color = lineColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = 1.dp.toPx(),
                    )
                }
            }
        }
        else -> {
            val scope = p1 as DrawScope
            val lineColor = Color(color.toULong())
            with(scope) {
                val sectionHeight = (halfSpacing * 2).dp.toPx()
                (1..4).forEach { index ->
                    val y = sectionHeight * index
                    drawLine(
                        color = lineColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = 1.dp.toPx(),
                    )
                }
            }
        }
    }
}
