/*
 * Pairs two colors as a gradient; mid is computed once per instance.
 */
package com.example.schedule.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

data class CandyGradient(val start: Color, val end: Color) {
    /** 起止色的中间色，首次使用时计算。 */
    val mid: Color by lazy { lerp(start, end, 0.5f) }
}
