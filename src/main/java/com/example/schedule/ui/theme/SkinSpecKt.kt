/*
 * Builds SkinSpec color schemes and the color math behind them. createDarkSkin and createLightSkin
 * derive every color from a tone or a base/accent pair, then pass the result through
 * contrastChecked. contrastChecked measures text colors with contrastRatio against
 * backgroundBlend, or against surface for titles, and nudges failing colors with ensureContrast.
 * Colors come from hslToColor, Compose lerp and blendColors, and luminance uses the WCAG sRGB
 * linearization. skinAccent, skinAltAccent and skinGradient read the current spec from
 * LocalSkinSpec during composition.
 */
@file:JvmName("SkinSpecKt")

package com.example.schedule.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Four independent static locals that MainActivity and ScheduleTheme provide: minimal mode (off by
 * default), the efficiency options, the skin spec and the skin; only LocalSkinSpec is read in
 * this file.
 */
val LocalMinimalMode = staticCompositionLocalOf { false }
val LocalEfficiencyOptions = staticCompositionLocalOf { EfficiencyOptions() }
@JvmField
val LocalSkinSpec = staticCompositionLocalOf { SkinSpec.Default }
val LocalSkin = staticCompositionLocalOf { ScheduleSkin.MIST }

/** [LocalSkinSpec] under the name most screens read it by. */
val skinSpecLocal get() = LocalSkinSpec

/** Blends two colors, weighting [from] by [fraction] and [to] by the rest; the result is opaque. */
fun blendColors(from: Color, to: Color, fraction: Float): Color {
    // This weighting is the reverse of Compose lerp: fraction 1 returns from and 0 returns to, so
    // 0.25 takes 25% of from and 75% of to; input alphas are ignored.
    val inverse = 1 - fraction
    return Color(
        red = to.red * inverse + from.red * fraction,
        green = to.green * inverse + from.green * fraction,
        blue = to.blue * inverse + from.blue * fraction,
        alpha = 1f
    )
}

/** Linear gradient from [skinAltAccent] to [skinAccent]. */
@Composable
fun skinGradient(): Brush = Brush.linearGradient(listOf(skinAltAccent(), skinAccent()))

/** The skin's accent: [SkinSpec.secondary] in dark mode, [SkinSpec.primary] in light mode. */
@Composable
fun skinAccent(): Color {
    val spec = LocalSkinSpec.current
    return if (spec.dark) spec.secondary else spec.primary
}

/** The alternate accent: [SkinSpec.primary] in dark mode, [SkinSpec.accentTitle] in light mode. */
@Composable
fun skinAltAccent(): Color {
    val spec = LocalSkinSpec.current
    return if (spec.dark) spec.primary else spec.accentTitle
}

/**
 * Builds a dark skin from [tone] and a base hue; [textBoost] (0..2) keeps the text colors whiter:
 * each level pulls them less toward the page color.
 */
fun createDarkSkin(tone: DarkTone, hueDegrees: Float, textBoost: Int): SkinSpec {
    // Double modulo wraps negative hues: -30 gives (-30 + 360) % 360 = 330.
    val hue = (hueDegrees % 360f + 360f) % 360f
    val level = textBoost.coerceIn(0, 2)
    val base = hslToColor(hue, 0.62f, 0.68f)
    val companion = hslToColor((26f + hue) % 360f, 0.46f, 0.58f)
    val accentTitle = hslToColor(hue, 0.58f, 0.8f)
    val accentText = hslToColor(hue, 0.5f, 0.84f)
    // Level 0 gives strength 1, so the first text color moves 6% toward bgMid; level 2 gives 0.32,
    // only about 1.9%.
    val strength = 1f - level * 0.34f
    val bgMid = tone.bgMid
    // An equal mix of the tone's glass tint and middle background, the same blend backgroundBlend
    // computes for a dark skin.
    val contrastBase = blendColors(tone.glassTint, bgMid, 0.5f)
    // First and last entries are both base, so the list starts and ends on the same color; the
    // middle ones rotate the hue by 26, 140 and 300 degrees.
    val ring = listOf(
        base,
        companion,
        hslToColor((hue + 140f) % 360f, 0.5f, 0.62f),
        hslToColor((hue + 300f) % 360f, 0.45f, 0.6f),
        base
    )
    // Arguments are positional, so their order must match the SkinSpec constructor exactly.
    val skin = SkinSpec(
        true,
        tone.bgTop,
        tone.bgMid,
        tone.bgBottom,
        ring,
        tone.washAngle,
        base,
        companion,
        accentTitle,
        accentText,
        lerp(Color.White, bgMid, 0.06f * strength),
        lerp(Color.White, bgMid, 0.32f * strength),
        lerp(Color.White, bgMid, 0.46f * strength),
        tone.panel,
        tone.panelVariant,
        tone.glassTint,
        base,
        lerp(bgMid, Color.White, 0.14f),
        lerp(bgMid, Color.White, 0.22f),
        lerp(Color.White, bgMid, 0.42f * strength),
        lerp(Color.White, bgMid, 0.18f * strength),
        base
    ).contrastChecked()
    // Rechecks the accents from their unchecked originals against contrastBase, so these values
    // replace what contrastChecked produced for the two accents.
    return skin.copy(
        accentTitle = ensureContrast(accentTitle, contrastBase, 4.5f),
        accentText = ensureContrast(accentText, contrastBase, 4.5f)
    )
}

/** Builds a light skin washed out from [base] and [accent]. */
fun createLightSkin(base: Color, accent: Color, washStrength: Float, accentDepth: Float): SkinSpec {
    // Clamping keeps some tint: washStrength 1 becomes 0.92, so bgTop keeps 8% of base.
    val wash = washStrength.coerceIn(0.55f, 0.92f)
    val depth = accentDepth.coerceIn(0.1f, 0.5f)
    val bgTop = lerp(base, Color.White, wash)
    // The bottom is washed slightly further, with a cap: wash 0.92 plus 0.08 gives 1.0, which is
    // capped to 0.94.
    val bgBottom = lerp(accent, Color.White, (wash + 0.08f).coerceAtMost(0.94f))
    val bgMid = lerp(bgTop, bgBottom, 0.5f)
    val ring = listOf(
        base,
        accent,
        lerp(base, accent, 0.5f),
        lerp(accent, Color.White, 0.2f),
        lerp(base, Color.White, 0.2f)
    )
    // The 0.5f sits in the slot createDarkSkin fills with tone.washAngle; order must match the
    // constructor.
    return SkinSpec(
        false,
        bgTop,
        bgMid,
        bgBottom,
        ring,
        0.5f,
        base,
        accent,
        lerp(base, Color.Black, depth),
        lerp(base, Color.Black, (depth * 0.72f).coerceAtLeast(0.12f)),
        lerp(Color(0xFF1A1F2E), base, 0.12f),
        lerp(Color(0xFF3E4658), base, 0.1f),
        lerp(Color(0xFF5C667A), base, 0.08f),
        Color.White,
        lerp(bgMid, Color.White, 0.5f),
        lerp(base, Color.Black, 0.55f),
        lerp(base, Color.White, 0.3f),
        lerp(bgMid, Color.White, 0.3f),
        lerp(bgMid, Color.White, 0.5f),
        lerp(Color(0xFF6F7590), base, 0.15f),
        lerp(Color(0xFF333A5E), base, 0.15f),
        base
    ).contrastChecked()
}

/** The averaged page color that text contrast is measured against. */
fun SkinSpec.backgroundBlend(): Color {
    // Light skins blend bgMid with white, while dark skins use their glass tint.
    val backdrop = if (dark) glassBase else Color.White
    return blendColors(backdrop, bgMid, 0.5f)
}

/** WCAG contrast ratio between two colors. */
fun contrastRatio(first: Color, second: Color): Float {
    // The result is order-independent and runs from 1 to 21; black on white gives (1 + 0.05) / (0
    // + 0.05) = 21.
    val firstLuminance = relativeLuminance(first)
    val secondLuminance = relativeLuminance(second)
    return (max(firstLuminance, secondLuminance) + 0.05f) / (min(firstLuminance, secondLuminance) + 0.05f)
}

/**
 * Returns [color] if it already reaches [minRatio] against [background]; otherwise moves it in
 * 1/32 steps toward black (on light backgrounds) or white (on dark ones) until it does, or
 * until it has fully become that color.
 */
fun ensureContrast(color: Color, background: Color, minRatio: Float): Color {
    // Colors that already pass are returned untouched, so compliant colors never shift.
    if (contrastRatio(color, background) >= minRatio) {
        return color
    }
    // Backgrounds with luminance above 0.42 push text toward black, and darker ones push it toward
    // white.
    val target = if (relativeLuminance(background) > 0.42f) Color.Black else Color.White
    var step = 1
    while (true) {
        // Step 1 moves 1/32 of the way and step 32 reaches the target fully, so the loop runs at
        // most 32 times.
        val candidate = lerp(color, target, step.toFloat() / 32)
        // Stopping at step 32 guarantees the loop ends; if even pure black or white misses
        // minRatio, that fully moved color is returned anyway.
        if (contrastRatio(candidate, background) >= minRatio || step == 32) {
            return candidate
        }
        step++
    }
}

/** HSL to an opaque color; the hue wraps around, saturation and lightness are clamped to 0..1. */
fun hslToColor(hue: Float, saturation: Float, lightness: Float): Color {
    // Sector runs from 0 up to just under 6; hue 390 wraps to 30 and gives sector 0.5.
    val sector = (hue % 360f + 360f) % 360f / 60f
    val s = saturation.coerceIn(0f, 1f)
    val l = lightness.coerceIn(0f, 1f)
    // Chroma example: lightness 0.68 and saturation 0.62 give (1 - 0.36) * 0.62 = 0.3968.
    val chroma = (1f - abs(l * 2f - 1f)) * s
    // x is the middle-sized component, which rises and falls across each 60-degree sector.
    val x = (1f - abs(sector % 2f - 1f)) * chroma
    // The offset lifts all three channels so that their midpoint lands on the requested lightness.
    val offset = l - chroma / 2f
    // Sector 5 falls through to the else branch, the magenta-to-red span.
    val (red, green, blue) = when (sector.toInt()) {
        0 -> Triple(chroma, x, 0f)
        1 -> Triple(x, chroma, 0f)
        2 -> Triple(0f, chroma, x)
        3 -> Triple(0f, x, chroma)
        4 -> Triple(x, 0f, chroma)
        else -> Triple(chroma, 0f, x)
    }
    // Alpha defaults to 1, so the result is always opaque.
    return Color(red + offset, green + offset, blue + offset)
}

/** Converts one sRGB channel to linear light. */
fun srgbToLinear(channel: Float): Float =
    if (channel <= 0.04045f) channel / 12.92f else ((channel + 0.055f) / 1.055f).pow(2.4f)

/** WCAG relative luminance of [color]. */
fun relativeLuminance(color: Color): Float =
    srgbToLinear(color.red) * 0.2126f + srgbToLinear(color.green) * 0.7152f + srgbToLinear(color.blue) * 0.0722f

/** Raises the skin's text and accent colors to their minimum contrast ratios. */
fun SkinSpec.contrastChecked(): SkinSpec {
    // Computed once, so every check below measures against the same background.
    val background = backgroundBlend()
    // Titles are measured against the panel, not the page, and need the stricter 10:1 ratio.
    val title = ensureContrast(textPrimary, surface, 10f)
    // Time text needs 6:1, while notes and accents need only the 4.5:1 minimum.
    val time = ensureContrast(textSecondary, background, 6f)
    val note = ensureContrast(textNote, background, 4.5f)
    return copy(
        accentTitle = ensureContrast(accentTitle, background, 4.5f),
        accentText = ensureContrast(accentText, background, 4.5f),
        textPrimary = title,
        textSecondary = time,
        textNote = note
    )
}
