/*
 * Draws one thin line behind a composable in the skin's colours, with kind choosing which line.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class SkinDrawBehind(
    val skin: RedesignSkin,
    val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        with(p1) {
            when (kind) {
                // left edge bars
                1 -> {
                    // The accent bar is 2 dp wide, so it scales with screen density, while the
                    // other lines are one pixel.
                    drawLine(skin.accent, Offset(0f, 0f), Offset(0f, size.height), strokeWidth = 2.dp.toPx())
                }
                2 -> {
                    drawLine(skin.lineStrong, Offset(0f, 0f), Offset(0f, size.height), strokeWidth = 1f)
                }
                // bottom dividers
                3, 4 -> {
                    // Kinds 3 and 4 draw the same full-width line along the bottom edge.
                    drawLine(skin.line, Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 1f)
                }
                else -> {
                    // Any other kind draws a dashed bottom line that starts 9 dp in from the left,
                    // using 5 px dashes with 5 px gaps.
                    drawLine(
                        skin.line,
                        Offset(9.dp.toPx(), size.height),
                        Offset(size.width, size.height),
                        strokeWidth = 1f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f)),
                    )
                }
            }
        }
    }
}
