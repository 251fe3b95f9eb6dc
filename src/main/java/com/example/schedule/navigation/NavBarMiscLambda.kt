/*
 * Holds several small callbacks behind one function type, chosen by kind: a scaled negative
 * offset, pass-throughs for Long values, a popUpTo setting, two glassy overlays and an upward
 * layer shift. The argument is cast to the type each kind expects, so a mismatched argument throws
 * ClassCastException.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.navigation.PopUpToBuilder

class NavBarMiscLambda(private val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // This takes minus 30 percent with integer division, which truncates toward zero: 100
        // gives -30 and 7 gives -2.
        0 -> -(p1 as Int) * 3 / 10
        1 -> p1 as Long
        2 -> p1 as Long
        3 -> {
            val popUpTo1 = p1 as PopUpToBuilder
            val container1 = tabItems
            // The popUpTo destination itself is popped off the back stack as well.
            popUpTo1.inclusive = true
            Unit
        }
        4 -> {
            val scope = p1 as DrawScope
            with(scope) {
                // A corner radius of half the height gives fully round ends. The two strokes fade
                // in opposite directions, bright at the top-left and at the bottom-right.
                val corner = CornerRadius(scope.size.height / 2f, scope.size.height / 2f)
                val railColor = Color.White
                scope.drawRoundRect(
                    brush = Brush.linearGradient(
                        colors = listOf(railColor.copy(alpha = 0.40f), Color.Transparent),
                        start = Offset.Zero,
                        end = Offset(scope.size.width * 0.55f, scope.size.height),
                    ),
                    cornerRadius = corner,
                    style = Stroke(width = 2.dp.toPx()),
                )
                scope.drawRoundRect(
                    brush = Brush.linearGradient(
                        colors = listOf(Color.Transparent, railColor.copy(alpha = 0.40f)),
                        start = Offset(scope.size.width * 0.45f, 0f),
                        end = Offset(scope.size.width, scope.size.height),
                    ),
                    cornerRadius = corner,
                    style = Stroke(width = 2.dp.toPx()),
                )
                // The line is inset by half the height, where the round ends begin, and sits 1dp
                // above the bottom.
                scope.drawLine(
                    color = railColor.copy(alpha = 0.20f),
                    start = Offset(scope.size.height * 0.5f, scope.size.height - 1.dp.toPx()),
                    end = Offset(scope.size.width - scope.size.height * 0.5f, scope.size.height - 1.dp.toPx()),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Round,
                )
            }
        }
        5 -> {
            val scope = p1 as DrawScope
            scope.drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.White.copy(alpha = 0.28f), Color.Transparent),
                    endY = scope.size.height * 0.5f,
                ),
            )
        }
        else -> {
            val scope = p1 as GraphicsLayerScope
            // Moves the layer up by 70dp, converted with the layer scope's density.
            scope.translationY = -scope.run { 70.dp.toPx() }
            Unit
        }
    }
}
