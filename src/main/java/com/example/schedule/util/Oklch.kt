/*
 * OKLCH conversions in Double for the course colour helpers (course tones, stats, week cards).
 * The maths is the theme's: colorToOklch and oklchToColor, which pulls out-of-gamut colours back
 * by lowering chroma. Triples are (lightness 0..1, chroma, hue in degrees).
 */
package com.example.schedule.util

import androidx.compose.ui.graphics.Color
import com.example.schedule.ui.theme.colorToOklch
import com.example.schedule.ui.theme.oklchToColor

/** OKLCH 换算（Double 版）。 */
object Oklch {
    /** [color] as (L, C, H). */
    fun toOklch(color: Color): Triple<Double, Double, Double> {
        val o = colorToOklch(color)
        return Triple(o.l.toDouble(), o.c.toDouble(), o.h.toDouble())
    }

    /** Same as [toOklch]. */
    fun fromColor(color: Color): Triple<Double, Double, Double> = toOklch(color)

    /** The sRGB colour of lightness [l], chroma [c] and hue [h] degrees. */
    fun toColor(l: Double, c: Double, h: Double): Color = oklchToColor(l.toFloat(), c.toFloat(), h.toFloat())

    /** Same as [toColor]. */
    fun oklchToArgb(l: Double, c: Double, h: Double): Color = toColor(l, c, h)
}
