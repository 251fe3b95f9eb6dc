/*
 * Acts as one function object whose behaviour is fixed by caseIndex at construction. Several cases
 * paint backgrounds onto a DrawScope, one formats a LocalTime, one turns a progress fraction into
 * a label, and two pass a Long through. Each call casts its argument to the type its case expects,
 * so a mismatched argument throws ClassCastException.
 */
package com.example.schedule.ui.home.style

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.a_2
import java.time.LocalTime

/** 按 [caseIndex] 分派的多个单参数实现：背景绘制、时间格式化、学期进度文案等。 */
class StyleLambdaDispatcher(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val scope = p1 as DrawScope
                val palette = listOf(Color.White.copy(alpha = 0.25f), Color.Transparent)
                // The gradient center and the circle center are the same point, and its y lies
                // above the top edge. With a height of 200px, y is -30, so only the lower part of
                // the 280px circle shows.
                scope.drawCircle(
                    brush = Brush.radialGradient(
                        palette,
                        Offset(a_2.D(scope, 0.85f), -scope.size.height * 0.15f),
                        280f,
                    ),
                    radius = 280f,
                    center = Offset(a_2.D(scope, 0.85f), -scope.size.height * 0.15f),
                )
                Unit
            }
            // Cases 1 and 2 return the argument unchanged, only cast to Long.
            1 -> p1 as Long
            2 -> p1 as Long
            // Hours and minutes are zero-padded and seconds are dropped, so 9:05:40 gives "09:05".
            3 -> {
                val at = p1 as LocalTime
                "%02d:%02d".format(at.hour, at.minute)
            }
            4 -> {
                val s = p1 as DrawScope
                s.drawRect(
                    Brush.k(
                        listOf(Color(0xFFFBF3EC), Color(0xFFF8EDEE), Color(0xFFF2EAF6)),
                    ),
                )
                // The rectangle is painted first, so these three circles layer over it in order,
                // each later one over the earlier ones.
                s.drawGradientCircle(a_2.D(s, 0.90f), a_2.a(s, -0.06f), 598f, Color(0xFFFF7878).copy(alpha = 0.50f))
                s.drawGradientCircle(a_2.D(s, -0.10f), a_2.a(s, 0.22f), 644f, Color(0xFFFF9F0A).copy(alpha = 0.42f))
                s.drawGradientCircle(a_2.D(s, 0.55f), a_2.a(s, 1.18f), 736f, Color(0xFFBF5AF2).copy(alpha = 0.35f))
                Unit
            }
            5 -> {
                val s = p1 as DrawScope
                s.drawRect(
                    Brush.k(
                        listOf(Color(0xFFFBE9DA), Color(0xFFF5E1F0), Color(0xFFDEE5FC)),
                    ),
                )
                s.drawGlassGradient(a_2.D(s, 0.88f), a_2.a(s, 0.06f), 473f, Color(0xFFFFB74D).copy(alpha = 0.55f))
                s.drawGlassGradient(a_2.D(s, -0.12f), a_2.a(s, 0.30f), 572f, Color(0xFF818CF8).copy(alpha = 0.42f))
                s.drawGlassGradient(a_2.D(s, 0.55f), a_2.a(s, 1.12f), 704f, Color(0xFFF472B6).copy(alpha = 0.32f))
                Unit
            }
            6 -> {
                val s = p1 as DrawScope
                with(s) {
                    val x = 56.dp.toPx()
                    val inset = 18.dp
                    drawLine(
                        colorTintOverlay,
                        Offset(x, inset.toPx()),
                        Offset(x, size.height - inset.toPx()),
                        strokeWidth = 2.dp.toPx(),
                    )
                }
                Unit
            }
            7 -> {
                val fraction = p1 as Float
                // Thresholds are checked from highest to lowest and are inclusive. So 0.75 gives
                // the sprint label, 0.6 gives the halfway label, any value at or above 1 gives the
                // end-of-term label, and negatives fall through to the last branch.
                when {
                    fraction >= 1f -> "学期结束 🎓"
                    fraction >= 0.75f -> "冲刺阶段 🔥"
                    fraction >= 0.5f -> "过半啦 🎉"
                    fraction >= 0.25f -> "稳步推进 💪"
                    else -> "新学期加油 🚀"
                }
            }
            else -> {
                // Any caseIndex other than 0 to 7, including negatives, lands here and paints the
                // dark three-stop fill with three circles over it.
                val s = p1 as DrawScope
                s.drawRect(
                    Brush.k(
                        listOf(Color(0xFF0D1329), Color(0xFF0A0E1F), Color(0xFF05070F)),
                    ),
                )
                s.drawGradientCircle(a_2.D(s, 0.78f), a_2.a(s, -0.06f), 598f, Color(0xFF5E5CE6).copy(alpha = 0.40f))
                s.drawGradientCircle(a_2.D(s, -0.16f), a_2.a(s, 0.44f), 713f, Color(0xFF3064EB).copy(alpha = 0.30f))
                s.drawGradientCircle(a_2.D(s, 0.52f), a_2.a(s, 1.16f), 828f, Color(0xFFFF375F).copy(alpha = 0.16f))
                Unit
            }
        }
    }
}
