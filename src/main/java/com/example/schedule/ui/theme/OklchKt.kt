/*
 * Converts between OKLCH and sRGB for the skin builders, and adds blending and contrast helpers.
 * oklchToColor turns chroma and hue into OKLab a/b, goes to linear RGB through oklabToLinearRgb,
 * then gamma-encodes. colorToOklch runs the reverse path. ensureContrast and interpolateOklch both
 * work through these conversions, so any out-of-gamut result they produce is pulled back by the
 * chroma reduction in oklchToColor.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color
import kotlin.math.atan2
import kotlin.math.cbrt
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin

/** 氛围色两两递归平均后按 orbAlpha 混入中底，再与底面（深色用 glassBase、浅色用白）等比混合，得到页面的「地」。 */
fun blendSpecColors(spec: SkinSpec): Color {
    // Each reduce step mixes the next orb with the running result, so later orbs count more: among
    // five orbs the last carries half and the first only a sixteenth.
    val orbAvg = if (spec.orbs.isEmpty()) spec.bgMid
        else spec.orbs.reduce { acc, next -> blendColors(next, acc, 0.5f) }
    val layerMix = blendColors(orbAvg, spec.bgMid, spec.orbAlpha)
    val baseColor = if (spec.dark) spec.glassBase else Color.White
    return blendColors(baseColor, layerMix, 0.5f)
}

/** 把文字色推到与底色的对比度不低于 [minRatio]（本就够用直接返回）。
 *  先保住色相，沿明度向浅/深一侧逐步推进并略降饱和；不达标再取近白/近黑的同色相并逐步降饱和；最后兜底纯白/纯黑。
 *  [preferLight] 为 null 时按底色亮度自动选方向（暗底走浅色）。 */
fun ensureContrast(color: Color, bg: Color, minRatio: Float, preferLight: Boolean?): Color {
    if (contrastRatio(color, bg) >= minRatio) return color
    val oklch = colorToOklch(color)
    // With null, a background whose luminance is below 0.5 makes the text lighter; otherwise it is
    // made darker.
    val toLight = preferLight ?: (relativeLuminance(bg) < 0.5f)
    for (i in 1..40) {
        val t = i / 40f
        val l = oklch.l
        // Lightness moves linearly toward 1 or 0 while chroma drops by up to 15%. For example, L
        // 0.5 moving lighter at step 20 (t 0.5) becomes 0.75, with chroma ×0.925.
        val candidate = oklchToColor(
            if (toLight) (1f - l) * t + l else l * (1f - t),
            (1f - t * 0.15f) * oklch.c,
            oklch.h,
        )
        if (contrastRatio(candidate, bg) >= minRatio) return candidate
    }
    for (i in 1..20) {
        // The second phase fixes L at 0.96 or 0.14 and cuts chroma by 1/24 per step; by step 20
        // only a sixth is left.
        val candidate = oklchToColor(if (toLight) 0.96f else 0.14f, (1f - i / 24f) * oklch.c, oklch.h)
        if (contrastRatio(candidate, bg) >= minRatio) return candidate
    }
    return if (toLight) Color.White else Color.Black
}

/** 把 OKLCH 转回 sRGB 色。出屏则保 L/H、逐步降饱和缩回。 */
fun oklchToColor(L: Float, C: Float, H: Float): Color {
    // Converts hue degrees to radians for the a/b projection.
    val hr = 0.017453292f * H
    val a = (cos(hr) * C).toDouble()
    val b = (sin(hr) * C).toDouble()
    val lightness = L.toDouble()
    var rgb = oklabToLinearRgb(lightness, a, b)
    if (rgb.any { it < -0.001 || it > 1.001 }) {
        for (i in 1..18) {
            // Chroma shrinks in 5% steps down to 10% with L and H unchanged. If it is still out of
            // gamut, the last attempt is kept and the clamp below cuts the channels.
            val s = 1.0 - i / 20.0
            rgb = oklabToLinearRgb(lightness, a * s, b * s)
            if (rgb.none { it < -0.001 || it > 1.001 }) break
        }
    }
    return Color(
        linearToSrgb(rgb[0]).coerceIn(0.0, 1.0).toFloat(),
        linearToSrgb(rgb[1]).coerceIn(0.0, 1.0).toFloat(),
        linearToSrgb(rgb[2]).coerceIn(0.0, 1.0).toFloat(),
    )
}

fun oklabToLinearRgb(L: Double, a: Double, b: Double): DoubleArray {
    val l_ = L + 0.3963377774 * a + 0.2158037573 * b
    val m_ = L - 0.1055613458 * a - 0.0638541728 * b
    val s_ = L - 0.0894841775 * a - 1.2914855480 * b
    val l = l_ * l_ * l_
    val m = m_ * m_ * m_
    val s = s_ * s_ * s_
    return doubleArrayOf(
        +4.0767416621 * l - 3.3077115913 * m + 0.2309699292 * s,
        -1.2684380046 * l + 2.6097574011 * m - 0.3413193965 * s,
        -0.0041960863 * l - 0.7034186147 * m + 1.7076147010 * s,
    )
}

fun linearToSrgb(c: Double): Double =
    if (c <= 0.0031308) 12.92 * c else 1.055 * c.pow(1.0 / 2.4) - 0.055

fun srgbToLinear(c: Double): Double =
    if (c <= 0.04045) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)

fun colorToOklch(color: Color): Oklch {
    val r = srgbToLinear(color.red.toDouble())
    val g = srgbToLinear(color.green.toDouble())
    val b = srgbToLinear(color.blue.toDouble())
    val l_ = cbrt(0.4122214708 * r + 0.5363325363 * g + 0.0514459929 * b)
    val m_ = cbrt(0.2119034982 * r + 0.6806995451 * g + 0.1073969566 * b)
    val s_ = cbrt(0.0883024619 * r + 0.2817188376 * g + 0.6299787005 * b)
    val L = 0.2104542553 * l_ + 0.7936177850 * m_ - 0.0040720468 * s_
    val ab1 = 1.9779984951 * l_ - 2.4285922050 * m_ + 0.4505937099 * s_
    val ab2 = 0.0259040371 * l_ + 0.7827717662 * m_ - 0.8086757660 * s_
    // Converts radians to degrees and wraps negative hues into 0–360.
    var h = (atan2(ab2, ab1) * 57.29578f).toFloat()
    if (h < 0) h += 360f
    return Oklch(L.toFloat(), hypot(ab1, ab2).toFloat(), h)
}

/** OKLCH 空间插值，色相走短弧。 */
fun interpolateOklch(color1: Color, color2: Color, fraction: Float): Color {
    val c1 = colorToOklch(color1)
    val c2 = colorToOklch(color2)
    // This picks the short way round the hue circle: from 350° to 10°, dHue is −340, which becomes
    // +20, so fraction 0.5 gives hue 0°.
    var dHue = (c2.h - c1.h) % 360f
    if (dHue > 180f) dHue -= 360f
    if (dHue < -180f) dHue += 360f
    val L = (c2.l - c1.l) * fraction + c1.l
    val C = (c2.c - c1.c) * fraction + c1.c
    val H = ((dHue * fraction + c1.h) % 360f + 360f) % 360f
    return oklchToColor(L, C, H)
}

/** An OKLCH colour as sRGB ([oklchToColor] under the name MainActivity calls it by). */
fun oklch(l: Float, c: Float, h: Float): Color = oklchToColor(l, c, h)

/** A colour in OKLCH ([colorToOklch] under the name MainActivity calls it by). */
fun toOklch(color: Color): Oklch = colorToOklch(color)

/** Perceived lightness of [color]: its OKLCH L, 0 for black to 1 for white. */
fun perceivedLightness(color: Color): Float = colorToOklch(color).l

/** Mixes [over] into [under], weighting [over] by [fraction] ([blendColors] under MainActivity's name). */
fun blendOver(over: Color, under: Color, fraction: Float): Color = blendColors(over, under, fraction)
