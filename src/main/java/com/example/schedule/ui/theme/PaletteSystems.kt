/*
 * Builds complete theme skins and four accent swatches from four kinds of input: picked
 * adjectives, a seed color with a tone, a photo tone, and an hour of day with weather. Each
 * builder first settles a hue, a chroma level and a dark-or-light decision, then derives every
 * color in OKLCH through oklchToColor and interpolateOklch and packs them positionally into a
 * SkinSpec. Every builder finishes by passing that spec through harmonizeSpec, which pulls the
 * text and active colors to a minimum contrast ratio against the worse of the two backgrounds
 * before the PaletteResult is returned. Shared helpers supply the three text tiers
 * (buildNeutralColors), shape sizing (buildShapeSpec) and gradient sampling (interpolateStops).
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * One keyframe of the day-sky curve: an hour on a 0 to 24 scale with the OKLCH lightness, hue in
 * degrees and chroma used at that hour.
 */
internal data class SkyPoint(val hour: Float, val lightness: Float, val hue: Float, val chroma: Float)

/**
 * Keyframes must stay sorted by hour, because tonalPalette scans adjacent pairs. The 0
 * and 24 entries are equal so the curve joins up at midnight.
 */
internal val skyPoints = listOf(
    SkyPoint(0f, 0.10f, 268f, 0.05f),
    SkyPoint(5f, 0.24f, 250f, 0.06f),
    SkyPoint(7f, 0.72f, 52f, 0.10f),
    SkyPoint(10f, 0.90f, 205f, 0.035f),
    SkyPoint(13f, 0.93f, 196f, 0.030f),
    SkyPoint(17f, 0.80f, 42f, 0.085f),
    SkyPoint(19f, 0.55f, 22f, 0.100f),
    SkyPoint(21f, 0.28f, 282f, 0.070f),
    SkyPoint(24f, 0.10f, 268f, 0.050f),
)

/**
 * Blends up to three adjectives into one hue, chroma, softness and roundness, then derives every
 * skin color from those blended values.
 */
fun spectrumPalette(input: AdjectiveInput): PaletteResult {
    /**
     * distinct runs before take(3), so a repeated index never uses up a slot. An index outside
     * Adjective.entries becomes CLEAN, and an empty selection becomes CLEAN alone.
     */
    val active = input.selected.distinct().take(3).map { Adjective.entries.getOrElse(it) { Adjective.CLEAN } }
        .ifEmpty { listOf(Adjective.CLEAN) }
    /**
     * The rank weights are cut to the number of adjectives and rescaled to sum to 1. With two
     * adjectives, 0.62 and 0.24 become about 0.72 and 0.28; with one, the single weight is 1.
     */
    val weights = listOf(0.62f, 0.24f, 0.14f).take(active.size).let { raw -> raw.map { it / raw.sum() } }
    // Weighted circular mean of the adjective hues.
    var cosine = 0.0
    var sine = 0.0
    active.forEachIndexed { index, adjective ->
        val weight = weights.getOrElse(index) { 1f }.toDouble()
        val hue = adjective.hue * PI / 180.0
        cosine += cos(hue) * weight
        sine += sin(hue) * weight
    }
    /**
     * atan2 gives radians, and 57.29578 converts them to degrees; a negative angle is moved into
     * 0..360. For hues 350 and 10 weighted 0.72 and 0.28 this gives about 356, where a plain
     * average would give about 255. If the summed vector is exactly zero there is no direction, so
     * the first adjective's hue is used.
     */
    val hue = if (cosine == 0.0 && sine == 0.0) active.firstOrNull()?.hue ?: 0f else (atan2(sine, cosine) * 57.29578f).toFloat().let { d -> if (d < 0f) d + 360f else d }
    val color = active.mapIndexed { index, adjective -> weights[index] * adjective.chroma }.sum()
    val light = active.mapIndexed { index, adjective -> weights[index] * adjective.roundness }.sum()
    val soft = active.mapIndexed { index, adjective -> weights[index] * adjective.softness }.sum()
    /**
     * A tie counts as dark: one dark out of two gives 2 >= 2, while one out of three gives 2 < 3
     * and stays light.
     */
    val dark = active.count { it.dark } * 2 >= active.size
    /**
     * The hue is turned further by 0.6 degrees per unit of softness, and the double modulo keeps
     * the result in 0..360.
     */
    val spice = ((soft * 0.6f + hue) % 360f + 360f) % 360f
    /**
     * Light backgrounds get slightly darker as softness rises, and their chroma stays a fraction
     * of the blended chroma so they read as tinted neutrals.
     */
    val bgMid = if (dark) oklchToColor(0.135f, color * 0.50f, spice) else oklchToColor(0.955f - soft * 0.0012f, color * 0.35f, spice)
    val bgBottom = if (dark) oklchToColor(0.11f, color * 0.55f, spice) else oklchToColor(0.925f - soft * 0.0010f, color * 0.45f, spice)
    val bgTop = if (dark) oklchToColor(0.10f, color * 0.60f, spice) else oklchToColor(0.975f, color * 0.30f, spice)
    val surface = if (dark) oklchToColor(0.20f, color * 0.45f, spice) else oklchToColor(0.985f, color * 0.28f, spice)
    val surfaceVariant = interpolateOklch(surface, bgMid, 0.40f)
    /**
     * In light mode more chroma gives a darker primary, clamped to 0.32..0.56 lightness. A chroma
     * of 0.10 gives 0.43.
     */
    val primary = if (dark) oklchToColor(0.76f, 0.05f + color * 2.4f, spice) else oklchToColor((0.48f - color * 0.50f).coerceIn(0.32f, 0.56f), 0.06f + color * 2.6f, spice)
    val secondary = if (dark) oklchToColor(0.85f, 0.04f + color * 2.1f, spice) else oklchToColor((0.60f - color * 0.40f).coerceIn(0.42f, 0.66f), 0.05f + color * 2.4f, spice)
    val glassBase = if (dark) oklchToColor(0.16f, color * 0.40f, spice) else oklchToColor((0.48f - color * 0.50f).coerceIn(0.24f, 0.50f), color, spice)
    val dialRing = interpolateOklch(surface, bgMid, 0.60f)
    /**
     * A light skin with very little chroma, under 0.04, is treated as neutral.
     */
    val neutralSlider = color < 0.04f && !dark
    val orbStart = oklchToColor(if (dark) 0.28f else 0.86f, color * 2.0f, spice)
    val orbEnd = oklchToColor(if (dark) 0.22f else 0.90f, color * 1.8f, (spice + 40f) % 360f)
    val labels = buildNeutralColors(spice, 0.020f, dark)
    /**
     * Swatches are spread from the unshifted mean hue at fixed offsets and use much higher chroma
     * than the skin, so they stand out as accent choices.
     */
    val swatches = listOf(0f, 40f, -45f, 140f).mapIndexed { index, offset ->
        val swatchLightness = if (dark) (0.56f + index * 0.03f).coerceIn(0.40f, 0.76f) else (0.44f + index * 0.03f).coerceIn(0.32f, 0.58f)
        oklchToColor(swatchLightness, 0.05f + color * 9.0f, (hue + offset) % 360f)
    }
    /**
     * Neutral skins replace the tinted orb colors with the background, and the orb alpha below is
     * 0 for them.
     */
    val orbs = if (neutralSlider) listOf(bgMid, bgMid, bgMid, primary, secondary) else listOf(orbStart, orbEnd, interpolateOklch(orbStart, orbEnd, 0.5f), primary, secondary)
    /**
     * Arguments are positional, so their order has to follow SkinSpec's constructor. Roundness of
     * 0.50 or more switches MaterialSpec from 0 to 1.
     */
    val spec = SkinSpec(
        dark, bgBottom, bgMid, bgTop, orbs,
        if (neutralSlider) 0f else if (dark) 0.20f else 0.24f,
        primary, secondary, primary, secondary,
        labels.first, labels.second, labels.third,
        surface, surfaceVariant, glassBase,
        secondary, dialRing, surface,
        labels.third, labels.first, primary,
        buildShapeSpec(light), MaterialSpec(if (light < 0.50f) 0.dp else 1.dp),
    )
    return PaletteResult(harmonizeSpec(spec, 7f), swatches)
}

/**
 * Builds the skin from one seed color by sampling a single lightness ramp, monetColor, at
 * different steps around the seed's hue.
 */
fun harmonyPalette(input: MonetInput): PaletteResult {
    val seed = colorToOklch(input.seed)
    // An out-of-range tone index falls back to TONAL.
    val tone = MonetTone.entries.getOrElse(input.tone) { MonetTone.TONAL }
    val dark = input.dark
    val fidelity = tone == MonetTone.EXPRESSIVE
    // The seed's chroma is scaled by the tone's chroma relative to 36, so a tone with chroma 36
    // keeps the seed chroma unchanged. The result is clamped to 0..0.34.
    val chroma = (seed.c * (tone.chroma / 36f)).coerceIn(0f, 0.34f)
    // Step 0 is the lightest point of the light ramp and the darkest of the dark ramp, so bgTop
    // and bgBottom come out the same color.
    val bgTop = monetColor(chroma, seed.h, 0f, dark, fidelity)
    val bgBottom = monetColor(chroma, seed.h, 0f, dark, fidelity)
    val bgMid = monetColor(chroma, seed.h, 0.50f, dark, fidelity)
    val surface = monetColor(chroma, seed.h, 1f, dark, fidelity)
    // In light mode the ramp gets darker as the step grows, so steps 3 and 4 give darker accents.
    // In dark mode it gets lighter, so steps 6 and 7 do.
    val primary = if (dark) monetColor(chroma, seed.h, 6f, dark, fidelity) else monetColor(chroma, seed.h, 3f, dark, fidelity)
    val secondary = if (dark) monetColor(chroma, seed.h, 7f, dark, fidelity) else monetColor(chroma, seed.h, 4f, dark, fidelity)
    val labels = buildNeutralColors(seed.h, chroma * 0.60f, dark)
    // The swatches take the seed hue and its turns by 120, 240 and 60 degrees, with lightness
    // rising 0.03 per swatch.
    val swatches = listOf(seed.h, (seed.h + 120f) % 360f, (seed.h + 240f) % 360f, (seed.h + 60f) % 360f).mapIndexed { index, hue ->
        val lightness = if (dark) (0.60f + index * 0.03f).coerceIn(0.46f, 0.80f) else (0.52f + index * 0.03f).coerceIn(0.40f, 0.66f)
        oklchToColor(lightness, 0.06f + chroma * 2.6f, hue)
    }
    val orbs = listOf(
        monetColor(chroma, seed.h, 4f, dark, fidelity),
        monetColor(chroma, seed.h, 5f, dark, fidelity),
        monetColor(chroma, seed.h, 4.5f, dark, fidelity),
        monetColor(chroma, seed.h, 3f, dark, fidelity),
        monetColor(chroma, seed.h, 6f, dark, fidelity),
    )
    // Step 10 in light mode gives 0.98 - 0.82 = 0.16 lightness, and step 9 in dark mode gives 0.22
    // + 0.495 = 0.715. Either is near the far end of its ramp from the background.
    val text = monetColor(chroma, seed.h, if (dark) 9f else 10f, dark, fidelity)
    val surfaceVariant = monetColor(chroma, seed.h, if (dark) 2f else 2f, dark, fidelity)
    val glassBase = monetColor(chroma, seed.h, if (dark) 3f else 3f, dark, fidelity)
    val dialRing = monetColor(chroma, seed.h, if (dark) 4f else 4f, dark, fidelity)
    val dialRingInner = monetColor(chroma, seed.h, if (dark) 2f else 2f, dark, fidelity)
    val dialFace = monetColor(chroma, seed.h, 1.5f, dark, fidelity)
    val spec = SkinSpec(
        dark, bgBottom, bgMid, bgTop, orbs,
        if (dark) 0.22f else 0.20f,
        primary, secondary, primary, secondary,
        text, labels.second, labels.third,
        surface, surfaceVariant, glassBase,
        dialRing, dialRingInner, dialFace,
        labels.third, labels.first, primary,
        buildShapeSpec(1f), MaterialSpec(1.dp),
    )
    return PaletteResult(harmonizeSpec(spec, 7f), swatches)
}

/**
 * Maps a step to one point on the ramp. Light mode starts at 0.98 and drops 0.082 per step; dark
 * mode starts at 0.22 and rises 0.055 per step. Steps of 6 or more keep only 30 percent of the
 * chroma. With fidelity, the hue turns 3.5 degrees per step, so step 4 shifts it by 14 degrees.
 */
internal fun monetColor(chroma: Float, hue: Float, step: Float, dark: Boolean, fidelity: Boolean): Color {
    val bgL = if (dark) (0.22f + step * 0.055f).coerceIn(0.10f, 0.92f) else (0.98f - step * 0.082f).coerceIn(0.14f, 0.99f)
    val bgC = if (step >= 6.0f) chroma * 0.30f else chroma
    val shiftedHue = hue + if (fidelity) step * 3.5f else 0f
    return oklchToColor(bgL, bgC, shiftedHue % 360f)
}

/**
 * Builds a skin from a photo tone's gradient stops, a user hue offset, a vividness level and a
 * blur amount.
 */
fun duotonePalette(input: PhotoInput): PaletteResult {
    val tone = PhotoTone.entries.getOrElse(input.index) { PhotoTone.DUSK }
    val vivid = input.visibility.coerceIn(0f, 1f)
    // The double modulo wraps a negative offset: tone hue 30 with offset -50 gives -20, then 340.
    val shiftedHue = ((tone.hue + input.shift) % 360f + 360f) % 360f
    val lumAt = { amount: Float -> relativeLuminance(interpolateStops(amount, tone.stops)) }
    // The skin is dark when the gradient's midpoint has a relative luminance under 0.35.
    val dark = lumAt(0.5f) < 0.35f
    // The high-contrast option raises the text ratio that harmonizeSpec enforces from 4.5 to 7.
    val minRatio = if (input.guard) 7f else 4.5f
    val bgMid = oklchToColor(0.955f, 0.012f, shiftedHue)
    // Vividness sets how much of the stop color replaces the pale base: 0.35 at vivid 0 and 1.0 at
    // vivid 1. The layers sample the gradient at 0.06, 0.50 and 0.88.
    val bgTop = photoLayerColor(bgMid, tone, 0.65f * vivid + 0.35f, dark, 0.06f)
    val bgMidLocal = photoLayerColor(bgMid, tone, 0.65f * vivid + 0.35f, dark, 0.50f)
    val bgBottom = photoLayerColor(bgMid, tone, 0.65f * vivid + 0.35f, dark, 0.88f)
    val primary = if (dark) oklchToColor((0.66f + vivid * 0.16f).coerceIn(0.62f, 0.86f), 0.10f + vivid * 0.07f, shiftedHue) else oklchToColor((0.46f - vivid * 0.08f).coerceIn(0.36f, 0.50f), 0.10f + vivid * 0.07f, shiftedHue)
    val secondary = if (dark) oklchToColor((0.78f + vivid * 0.10f).coerceIn(0.72f, 0.92f), 0.09f + vivid * 0.06f, (shiftedHue + 8f) % 360f) else oklchToColor((0.58f - vivid * 0.06f).coerceIn(0.46f, 0.62f), 0.09f + vivid * 0.06f, (shiftedHue + 8f) % 360f)
    val labels = buildNeutralColors(shiftedHue, 0.020f, dark)
    // Two fixed samples of the gradient, at 0.36 and 0.81, become the orb colors after a 35
    // percent pull toward the base.
    val k1 = interpolateStops(0.36f, tone.stops)
    val k2 = interpolateStops(0.81f, tone.stops)
    val swatches = listOf(0f, 32f, -40f, 150f).mapIndexed { index, offset ->
        val lightness = if (dark) (0.56f + index * 0.03f).coerceIn(0.40f, 0.76f) else (0.42f + index * 0.02f).coerceIn(0.30f, 0.56f)
        oklchToColor(lightness, 0.10f + (index % 2) * 0.02f, (shiftedHue + offset) % 360f)
    }
    val orbs = listOf(interpolateOklch(k1, bgMid, 0.35f), interpolateOklch(k2, bgMid, 0.35f), interpolateOklch(k1, k2, 0.5f), secondary, primary)
    // More blur gives fainter orbs: blur 0 gives alpha 0.24, blur 30 gives 0.17, and blur of 60 or
    // more gives 0.10.
    val orbAlpha = (1f - (input.blur / 60f).coerceIn(0f, 1f)) * 0.14f + 0.1f
    val surfaceColor = if (dark) oklchToColor(0.16f, 0.012f, shiftedHue) else Color.White
    val surfaceVariant = interpolateOklch(bgMid, bgMidLocal, 0.5f)
    // In light mode the glass is a fixed dark color rather than one derived from the hue.
    val glass = if (dark) oklchToColor(0.13f, 0.014f, shiftedHue) else Color(0xFF1A2A47)
    val dialRing = interpolateOklch(bgMid, bgMidLocal, 0.5f)
    val dialRingInner = interpolateOklch(bgMid, bgTop, 0.5f)
    val spec = SkinSpec(
        dark, bgTop, bgMidLocal, bgBottom, orbs, orbAlpha, primary, secondary, primary, secondary,
        labels.first, labels.second, labels.third,
        surfaceColor, surfaceVariant, glass,
        secondary, dialRing, dialRingInner,
        labels.third, labels.first, primary,
        buildShapeSpec(1.05f), MaterialSpec(1.dp),
    )
    return PaletteResult(harmonizeSpec(spec, minRatio), swatches)
}

// Blends the tone's stop color into the background, then steps toward white (light) or black (dark)
// until the reference text color reaches the required contrast.
internal fun photoLayerColor(background: Color, tone: PhotoTone, mix: Float, dark: Boolean, position: Float): Color {
    // The mix fraction decides how much of the gradient color replaces the background.
    val blended = interpolateOklch(background, interpolateStops(position, tone.stops), mix)
    val light = !dark
    val target = if (light) Color.White else Color.Black
    val reference = Color(if (light) 0xFF1A1F26 else 0xFFF7F9FB)
    // Light layers have to reach 8:1 against the dark reference and dark layers 7:1 against the
    // light reference.
    val required = if (light) 8f else 7f
    // Step 0 tests the blend as it is. Each later step moves 1/24 of the way further toward the
    // target, and the first candidate that passes is returned.
    for (step in 0 until 25) {
        val candidate = if (step == 0) blended else interpolateOklch(blended, target, step / 24f)
        if (contrastRatio(reference, candidate) >= required) return candidate
    }
    // If even step 24, which is already the pure target, fails, the pure target is returned.
    return interpolateOklch(blended, target, 1f)
}

/**
 * Builds a skin from an hour and a weather type by interpolating the sky keyframes, then shifting
 * the result for weather and the user's saturation.
 */
fun tonalPalette(input: SpaceTimeInput): PaletteResult {
    // The hour is clamped to 0..24. Unknown weather indices become CLOUDY.
    val hour = input.hour.coerceIn(0, 24)
    val weatherEntry = SkyWeather.entries.getOrElse(input.weather) { SkyWeather.CLOUDY }
    val spot = hour.toFloat()
    var previous = skyPoints.first()
    var next = skyPoints.last()
    // The first pair whose range holds the hour wins. At a boundary such as hour 7 that is the
    // earlier pair, with amount 1, so the keyframe's own values come out. Hour 8 falls between 7
    // and 10 with amount 1/3, giving lightness 0.72 + 0.18/3 = 0.78.
    for (index in 0 until skyPoints.lastIndex) {
        if (spot >= skyPoints[index].hour && spot <= skyPoints[index + 1].hour) {
            previous = skyPoints[index]
            next = skyPoints[index + 1]
            break
        }
    }
    // The floor on span prevents division by zero if two keyframes ever share an hour.
    val span = (next.hour - previous.hour).coerceAtLeast(0.000001f)
    val amount = (spot - previous.hour) / span
    val rawLight = previous.lightness + (next.lightness - previous.lightness) * amount
    // Interpolate the hue along the shorter way around the circle.
    var hueDelta = (next.hue - previous.hue) % 360f
    // From 19 to 21 the raw delta is 260, which becomes -100. Hour 20 then gives 22 - 50 = -28,
    // which wraps to 332 and passes through red rather than green.
    if (hueDelta > 180f) hueDelta -= 360f
    if (hueDelta < -180f) hueDelta += 360f
    val hue = ((hueDelta * amount + previous.hue) % 360f + 360f) % 360f
    val color = previous.chroma + (next.chroma - previous.chroma) * amount
    // Hour 19, at 0.55, is light, while hour 20, at 0.415, is dark.
    val dark = rawLight < 0.48f
    // The sat input is clamped to 0.2..1.4 and multiplies the sky chroma and the weather scale.
    // The result is floored at 0 in case the scale is negative.
    val saturation = (input.sat.coerceIn(0.2f, 1.4f) * (color * weatherEntry.chromaScale)).coerceAtLeast(0f)
    val shiftedHue = ((hue + weatherEntry.hueShift) % 360f + 360f) % 360f
    // The weather lightness shift is amplified 2.2 times in dark mode. The clamps keep dark skins
    // within 0.05..0.35 and light skins within 0.80..0.985, leaving a gap between the two modes.
    val lightness = if (dark) (rawLight + weatherEntry.lightnessShift * 2.2f).coerceIn(0.05f, 0.35f) else (rawLight + weatherEntry.lightnessShift * 0.9f).coerceIn(0.80f, 0.985f)
    val base = oklchToColor(lightness, if (dark) saturation * 0.55f else saturation * 0.42f, shiftedHue)
    val top = oklchToColor((lightness + 0.025f).coerceIn(0.02f, 0.995f), saturation * 0.50f, shiftedHue)
    val bottom = oklchToColor((lightness - 0.05f).coerceIn(0.02f, 0.98f), saturation * 0.60f, (shiftedHue + 6f) % 360f)
    // Dark surfaces follow the background at 0.06 + 0.72 times its lightness within 0.10..0.26, so
    // 0.30 gives 0.276, which is clamped to 0.26. Light surfaces sit 0.045 above the background.
    val surfaceBase = if (dark) (0.06f + lightness * 0.72f).coerceIn(0.10f, 0.26f) else (lightness + 0.045f).coerceIn(0.85f, 0.995f)
    val surface = oklchToColor(surfaceBase, saturation * 0.30f, shiftedHue)
    // Primary is placed well away from the background lightness: 0.44 above it in dark mode and
    // 0.34 below it in light mode, each clamped to a readable band.
    val primary = if (dark) oklchToColor((lightness + 0.44f).coerceIn(0.62f, 0.86f), saturation * 1.5f + 0.07f, shiftedHue) else oklchToColor((lightness - 0.34f).coerceIn(0.34f, 0.58f), saturation * 1.9f + 0.09f, shiftedHue)
    val secondary = if (dark) oklchToColor((lightness + 0.56f).coerceIn(0.70f, 0.93f), saturation * 1.7f + 0.07f, (shiftedHue + 10f) % 360f) else oklchToColor((lightness - 0.20f).coerceIn(0.44f, 0.66f), saturation * 1.7f + 0.07f, (shiftedHue + 10f) % 360f)
    val orbStart = oklchToColor((if (dark) lightness + 0.05f else (lightness + 0.02f).coerceIn(0f, 0.99f)), saturation * 1.7f + 0.06f, shiftedHue)
    val orbEnd = oklchToColor((if (dark) lightness + 0.02f else (lightness - 0.02f).coerceIn(0f, 0.99f)), saturation * 1.5f + 0.05f, (shiftedHue + 42f) % 360f)
    val labels = buildNeutralColors(shiftedHue, 0.020f, dark)
    val swatches = listOf(0f, 34f, -46f, 142f).mapIndexed { index, offset ->
        val swatchLightness = if (dark) (lightness + 0.34f - index * 0.02f).coerceIn(0.55f, 0.90f) else (lightness - 0.42f + index * 0.02f).coerceIn(0.38f, 0.62f)
        oklchToColor(swatchLightness, 0.09f + saturation * 1.9f, (shiftedHue + offset + 360f) % 360f)
    }
    val orbs = listOf(orbStart, orbEnd, interpolateOklch(orbStart, orbEnd, 0.5f), primary, secondary)
    // Glow from 0 to 1 gives an orb alpha from 0.10 to 0.28.
    val orbAlpha = input.grad.coerceIn(0f, 1f) * 0.18f + 0.1f
    val surfaceVariant = oklchToColor(surfaceBase * 0.94f, saturation * 0.34f, shiftedHue)
    val glass = oklchToColor(if (dark) surfaceBase else (lightness - 0.30f).coerceIn(0.2f, 0.55f), saturation * 0.50f, shiftedHue)
    // Subtracting a negative offset makes the dial ring 0.06 lighter than the background in dark
    // mode; in light mode it is 0.09 darker.
    val dialRing = oklchToColor((lightness - (if (dark) -0.06f else 0.09f)).coerceIn(0.02f, 0.995f), saturation, shiftedHue)
    val dialRingInner = oklchToColor((lightness - (if (dark) -0.03f else 0.05f)).coerceIn(0.02f, 0.995f), saturation * 0.8f, shiftedHue)
    val spec = SkinSpec(
        dark, top, base, bottom, orbs, orbAlpha, primary, secondary, primary, secondary,
        labels.first, labels.second, labels.third,
        surface, surfaceVariant, glass, primary, dialRing, dialRingInner, labels.third, labels.first, primary,
        buildShapeSpec(0.85f), MaterialSpec(1.dp),
    )
    return PaletteResult(harmonizeSpec(spec, 7f), swatches)
}

/**
 * Repeatedly adjusts a color until it reaches 4.5:1 against a backdrop of itself blended at 0.18
 * over the background, giving up after 24 rounds.
 */
fun harmonize(color: Color, background: Color): Color {
    var adjusted = color
    repeat(24) {
        // The backdrop is rebuilt every round because it depends on the color being adjusted.
        val backdrop = blendColors(adjusted.copy(alpha = 0.18f), background, 0.18f)
        if (contrastRatio(adjusted, backdrop) >= 4.5f) return adjusted
        // Each round asks ensureContrast for 4.65, a margin above the 4.5 that the loop tests.
        adjusted = ensureContrast(adjusted, backdrop, 4.65f, false)
    }
    // If no round passes, the last adjusted color is returned as it stands.
    return adjusted
}

internal fun harmonizeSpec(spec: SkinSpec, minRatio: Float): SkinSpec {
    val background = blendSpecColors(spec)
    val special = spec.backgroundBlend()
    val lightMode = !spec.dark
    // Light skins check text against the darker background, dark skins against the brighter one.
    val adjustedBackground = if (lightMode) {
        if (relativeLuminance(background) <= relativeLuminance(special)) background else special
    } else {
        if (relativeLuminance(background) >= relativeLuminance(special)) background else special
    }
    // Primary text is first pushed to 10:1 against the surface, then to minRatio against the
    // chosen background. The second call runs last, so the background requirement is applied last.
    val text = ensureContrast(ensureContrast(spec.textPrimary, spec.surface, 10f, null), adjustedBackground, minRatio, null)
    // Secondary text follows minRatio but never drops below 4.5: a minRatio of 7 gives 6, while
    // 4.5 gives about 3.86 and is raised to 4.5.
    val pale = ensureContrast(spec.textSecondary, adjustedBackground, maxOf(4.5f, 6f * minRatio / 7f), null)
    val muted = ensureContrast(spec.textNote, adjustedBackground, 4.5f, null)
    // The adjusted copy goes through enforceContrast as a final pass.
    return spec.copy(
        accentTitle = ensureContrast(spec.accentTitle, adjustedBackground, 4.5f, null),
        accentText = ensureContrast(spec.accentText, adjustedBackground, 4.5f, null),
        textPrimary = text,
        textSecondary = pale,
        textNote = muted,
    ).contrastChecked()
}

/**
 * Returns text tiers from strongest to weakest at fixed lightness levels for the given hue. The
 * builders use them as primary, secondary and muted text.
 */
internal fun buildNeutralColors(hue: Float, chroma: Float, dark: Boolean): Triple<Color, Color, Color> =
    if (dark) Triple(oklchToColor(0.96f, chroma, hue), oklchToColor(0.76f, chroma, hue), oklchToColor(0.64f, chroma, hue))
    else Triple(oklchToColor(0.20f, chroma, hue), oklchToColor(0.42f, chroma, hue), oklchToColor(0.56f, chroma, hue))

/**
 * The softness is clamped to 0.2..1.4, and each field grows linearly with it. At 1.0, courseCard
 * is 28 and container is 38; at 0.2 they are 10.4 and 14.
 */
internal fun buildShapeSpec(soft: Float): ShapeSpec {
    val strength = soft.coerceIn(0.2f, 1.4f)
    return ShapeSpec(
        courseCard = (6f + 22f * strength).dp,
        container = (8f + 30f * strength).dp,
        timeBlock = (6f + 18f * strength).dp,
        nav = (6f + 28f * strength).dp,
        listRow = (6f + 22f * strength).dp,
        toolbar = (6f + 24f * strength).dp,
    )
}

/**
 * Samples a gradient whose stops must be sorted by position. Positions outside the stops return
 * the end colors, and an empty list gives white.
 */
internal fun interpolateStops(position: Float, stops: List<Pair<Float, Color>>): Color {
    if (stops.isEmpty()) return Color.White
    if (position <= stops.first().first) return stops.first().second
    if (position >= stops.last().first) return stops.last().second
    for (index in 0 until stops.lastIndex) {
        val left = stops[index]
        val right = stops[index + 1]
        if (position >= left.first && position <= right.first) {
            val span = right.first - left.first
            // A zero-width segment returns its left color instead of dividing by zero. Halfway
            // between stops at 0.2 and 0.6, position 0.4 gives a 0.5 OKLCH blend.
            return interpolateOklch(left.second, right.second, if (span <= 0f) 0f else (position - left.first) / span)
        }
    }
    return stops.last().second
}
