/*
 * Draws an animated background of five soft radial blobs, each moving, pulsing and shifting colour
 * as the shared phase advances. The class is a plain (DrawScope) -> Unit, so it can be passed to
 * any draw callback, and each call reads phase.value to place the blobs.
 */
package com.example.schedule.ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import kotlin.math.sin

/**
 * 背景光斑：五个径向渐变圆点随动画相位飘动、缩放，并在相邻颜色之间渐变。
 */
internal class BackgroundBlobs(
    private val colors: List<Color>,
    private val intensity: Float,
    private val phase: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width; val h = scope.size.height
        val d = minOf(w, h)
        val t = phase.value
        // 5 个斑点：[baseX, baseY, sizeFrac, ampX, ampY, offset, alpha]
        val spots = arrayOf(
            floatArrayOf(0.06f, 0.02f, 0.56f, 0.07f, 0.05f, 0.00f, 1.00f), // 左上·大
            floatArrayOf(0.80f, 0.06f, 0.44f, 0.06f, 0.06f, 0.23f, 0.80f), // 右上
            floatArrayOf(0.16f, 0.46f, 0.48f, 0.08f, 0.07f, 0.51f, 0.75f), // 中左·大
            floatArrayOf(0.74f, 0.74f, 0.58f, 0.06f, 0.06f, 0.77f, 0.85f), // 右下·大
            floatArrayOf(0.04f, 0.88f, 0.42f, 0.07f, 0.05f, 0.35f, 0.60f), // 左下
        )
        for (i in spots.indices) {
            val s = spots[i]
            // x swings one full cycle per unit of phase and y at 0.82 of that rate. For spot 0 at
            // t = 0.25, cx = 0.06w + 0.07w = 0.13w.
            val cx = s[0] * w + sin((t + s[5]) * TAU) * (s[3] * w)
            val cy = s[1] * h + sin((s[5] * 1.6f + t * 0.82f) * TAU) * (s[4] * h)
            val r = s[2] * d * (1f + 0.06f * sin((t * 2f + s[5]) * TAU))
            // colors must be non-empty, and the indices wrap, so with three colours spot 3 blends
            // colors[0] toward colors[1].
            val base = colors[i % colors.size]
            val second = colors[(i + 1) % colors.size]
            val c = lerp(base, second, 0.5f + 0.5f * sin((t + s[5]) * TAU))
            // 透明度按 1.5 倍周期呼吸
            val a = (intensity * s[6] * (0.88f + 0.12f * sin((t * 1.5f + s[5]) * TAU))).coerceIn(0.02f, 1f)
            val center = Offset(cx, cy)
            scope.drawCircle(
                brush = Brush.radialGradient(listOf(c.copy(alpha = a), Color.Transparent),
                    center = center, radius = r, tileMode = TileMode.Clamp),
                radius = r, center = center,
            )
        }
    }

    companion object { private val TAU = (2 * Math.PI).toFloat() }
}
