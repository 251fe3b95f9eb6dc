/*
 * Cubic Bézier easing from (0,0) to (1,1) with the second control point's y fixed at 1. transform
 * finds the t whose x equals the fraction and returns y(t), clamping outside (0,1).
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.Easing
import kotlin.math.abs

class CssBezier(
    val x1: Float,
    val y1: Float,
    val x2: Float,
) : Easing {
    val y2: Float = 1f

    override fun transform(fraction: Float): Float {
        if (fraction <= 0f) return 0f
        if (fraction >= 1f) return 1f
        // Both control points on the diagonal make a straight line, so input passes through.
        if (x1 == y1 && x2 == y2) return fraction

        // Newton iterations on the x curve, falling back to bisection below
        var t = fraction
        var i = 0
        while (i < 8) {
            val x = sampleCurve(t, x1, x2) - fraction
            if (abs(x) < 0.000001f) return sampleCurve(t, y1, y2)
            // The slope dx/dt divides the Newton step; near zero it abandons Newton.
            val dx = (1f - x2) * (3f * t * t) +
                ((x2 - x1) * (6f * (1f - t) * t) + 3f * (1f - t) * (1f - t) * x1)
            if (abs(dx) < 0.000001f) break
            t -= x / dx
            i += 1
        }
        var lower = 0f
        var upper = 1f
        t = fraction
        // Starting from width 1, about 20 halvings bring the interval under 1e-6.
        while (upper - lower > 0.000001f) {
            if (sampleCurve(t, x1, x2) < fraction) lower = t else upper = t
            t = (lower + upper) / 2f
        }
        return sampleCurve(t, y1, y2)
    }

    // Cubic Bezier coordinate with fixed end points 0 and 1
    private fun sampleCurve(t: Float, p1: Float, p2: Float): Float {
        val t2 = 1f - t
        return 3f * t2 * t2 * t * p1 + 3f * t2 * t * t * p2 + t * t * t
    }
}
