/*
 * Builds a full SkinSpec from one MonoInput, where every surface, accent, text and ambient color
 * is an OKLCH color on the effective hue. Lightness comes from lightnessAt or from fixed values,
 * and chroma is a multiple of the paper's chroma. createSpec first builds a raw spec. It then
 * takes as ground whichever of blendSpecColors and backgroundBlend is worse for text, raises the
 * text and accent colors to fixed contrast ratios against that ground, and passes the result to
 * enforceContrast. buildPreviewColors calls createSpec to get the middle background for four
 * course chips, and runs a second dark pass when the current theme is dark.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 单色系算法：一把基础色相 → 底面层级、强调色、文字色与氛围色，再按对比度自洽。纯 OKLCH。 */
fun createSpec(input: MonoInput): SkinSpec {
    val dark = input.dark
    val hue = effectiveHue(input)
    val chroma = input.paper.chroma

    // 底面层级：同一色相，按深度取明度。
    val accentBase = lightnessAt(input, 0.9f)
    val glassTint = oklchToColor(accentBase, 0.7f * chroma, hue)
    // In light mode bg3 (depth 0) is the lightest layer and bg1 (depth 0.07) the darkest; in dark
    // mode the order reverses, so bg3 at depth 0.14 sits about 0.007 below bg1.
    val bg1 = oklchToColor(lightnessAt(input, if (dark) 0.00f else 0.07f), 0.9f * chroma, hue)
    val bgMid = oklchToColor(lightnessAt(input, if (dark) 0.06f else 0.03f), chroma, hue)
    val bg3 = oklchToColor(lightnessAt(input, if (dark) 0.14f else 0.00f), 1.1f * chroma, hue)

    // 强调色：深色取固定明度，浅色随底面明度下压并截取。
    val accent = if (dark) oklchToColor(0.74f, 2.6f * chroma + 0.012f, hue)
                 else oklchToColor((accentBase - 0.42f).coerceIn(0.34f, 0.58f), 2.6f * chroma + 0.012f, hue)
    // With the default light input, accentBase is about 0.894. That gives accent 0.894−0.42 =
    // 0.474 and accentSoft 0.894−0.29 = 0.604, both inside their clamps, so the clamps only act
    // for extreme paperLightness or spread.
    val accentSoft = if (dark) oklchToColor(0.84f, 2.4f * chroma + 0.012f, hue)
                     else oklchToColor((accentBase - 0.29f).coerceIn(0.44f, 0.68f), 2.4f * chroma + 0.012f, hue)

    // In light mode, mutedSurface and cardBase sit only 0.055 and 0.028 below accentBase, so they
    // stay close to the paper tone; cardBase has more chroma, which makes cards slightly more
    // tinted.
    val mutedSurface = oklchToColor((accentBase - (if (dark) 0.05f else 0.055f)).coerceIn(0.02f, 0.995f), 1.2f * chroma, hue)
    val cardBase = oklchToColor((accentBase - (if (dark) 0.03f else 0.028f)).coerceIn(0.02f, 0.99f), 1.6f * chroma, hue)
    // In dark mode surface reuses glassTint, so it follows the background depth; in light mode it
    // stays near white whatever paperLightness is.
    val surface = if (dark) glassTint else oklchToColor(0.995f, 0.5f * chroma, hue)

    // 氛围色
    val orb1 = oklchToColor((lightnessAt(input, 0.0f) + (if (dark) 0.06f else 0.02f)).coerceIn(0f, 0.995f), 1.6f * chroma, hue)
    // orb2 turns the hue 40° and orb3 turns it 180°, so the ambient colors are the only ones that
    // leave the base hue.
    val orb2 = oklchToColor((lightnessAt(input, 0.1f) + (if (dark) 0.04f else 0.01f)).coerceIn(0f, 0.995f), 1.4f * chroma, (40f + hue) % 360f)
    val orb3 = oklchToColor(lightnessAt(input, 0.2f), 1.2f * chroma, (hue + 180f) % 360f)
    // accent and accentSoft are in the orb list, so they also go into the orb average that
    // blendSpecColors uses for the ground.
    val orbs = listOf(orb1, orb2, accent, accentSoft, orb3)

    // 文字层级：主 → 次 → 弱。
    val textPrimary = if (dark) oklchToColor(0.96f, 1.4f * chroma, hue) else oklchToColor(0.2f, 1.4f * chroma, hue)
    val textSecondary = oklchToColor(if (dark) 0.76f else 0.42f, 1.2f * chroma, hue)
    val textMuted = if (dark) oklchToColor(0.64f, 1.1f * chroma, hue) else oklchToColor(0.56f, 1.1f * chroma, hue)
    val hairline = oklchToColor(lightnessAt(input, 0.35f), 0.8f * chroma, hue)

    // The arguments are positional, so their order must match SkinSpec's constructor. The copy
    // below overwrites secondary, tertiary and the three text colors.
    val spec = SkinSpec(
        dark, bg1, bgMid, bg3, orbs, if (dark) 0.14f else 0.12f,
        accent, accentSoft, accent, accentSoft,
        textPrimary, textSecondary, textMuted, surface,
        hairline,
        glassTint, cardBase, mutedSurface,
        oklchToColor((accentBase - 0.02f).coerceIn(0.02f, 0.995f), chroma * 1.3f, hue),
        textMuted, textPrimary, accent,
        ShapeSpec(10.dp, 20.dp, 12.dp, 20.dp, 14.dp, 16.dp),
        MaterialSpec(1.dp),
    )

    // 以两种混合底色中对文字更不利的一个为「地」：浅色取更暗者，深色取更亮者。
    var ground = blendSpecColors(spec)
    val pageGround = spec.backgroundBlend()
    val groundLum = relativeLuminance(ground)
    val pageLum = relativeLuminance(pageGround)
    // In light mode the darker blend replaces ground, and in dark mode the lighter one does;
    // either way text is checked against the harder background.
    if (if (dark) groundLum < pageLum else groundLum > pageLum) ground = pageGround

    // Primary text is pushed first to 10:1 on surface and then to 7:1 on ground; the second pass
    // can move it again, so only the ground ratio is certain.
    val textPrimarySolid = ensureContrast(ensureContrast(textPrimary, surface, 10f, null), ground, 7f, null)
    val textSecondarySolid = ensureContrast(textSecondary, ground, 6f, null)
    val textMutedSolid = ensureContrast(textMuted, ground, 4.5f, null)
    return spec.copy(
        accentTitle = ensureContrast(accent, ground, 4.5f, null),
        accentText = ensureContrast(accentSoft, ground, 4.5f, null),
        textPrimary = textPrimarySolid,
        textSecondary = textSecondarySolid,
        textNote = textMutedSolid,
    ).contrastChecked()
}

/** 单色系的课程色预览：按浅色皮肤取 4 个色块；当前为深色时，再在深色皮肤上把色块提亮到可读。 */
fun previewColors(input: MonoInput, currentDark: Boolean): List<Color> {
    // The chips are always built on the light skin; the dark case is handled afterwards from these
    // same chips.
    val lightInput = input.copy(dark = false)
    val spec = createSpec(lightInput)
    val hue = effectiveHue(lightInput)
    val s = lightInput.paper.chroma * 6.0f + 0.035f
    val chips = (0..3).map { i ->
        val step = i.toFloat()
        // Depth 2.55 reaches well below the normal surface range, and each chip steps 0.12 deeper
        // and 12° further round the hue. With spread 0.9 and paperLightness 0.96, chip 0 gets
        // about 0.685 and chip 3 about 0.644.
        val base = oklchToColor(lightnessAt(lightInput, 0.12f * step + 2.55f).coerceIn(0.36f, 0.72f), s, (step * 12f + hue) % 360f)
        ensureContrast(base, spec.bgMid, 4.5f, preferLight = false)
    }
    if (!currentDark) return chips
    val ds = createSpec(input.copy(dark = true))
    val hue2 = effectiveHue(input)
    val s2 = input.paper.chroma * 6.0f + 0.035f
    return chips.mapIndexed { i, chip ->
        // 以浅色色块的淡化版叠在深色中底上，作为可读性校验的底。
        val layer = blendColors(chip.copy(alpha = 0.18f), ds.bgMid, 0.18f)
        val step = i.toFloat()
        // In dark mode the chip lightness runs 0.86, 0.845, 0.83, 0.815 and is never clamped;
        // preferLight below keeps any correction on the lighter side.
        val base = oklchToColor((0.86f - 0.015f * step).coerceIn(0.74f, 0.92f), s2, (step * 12f + hue2) % 360f)
        ensureContrast(base, layer, 4.5f, preferLight = true)
    }
}

/** 基础色相加上底调的色相偏移，归一到 0–360。 */
fun effectiveHue(input: MonoInput): Float =
    ((input.hue % 360f + 360f) % 360f + input.paper.hueShift) % 360f

/** 按深度取底面明度：深色从 0.225 往下压；浅色由底色明度与层级分布共同决定。 */
fun lightnessAt(input: MonoInput, depth: Float): Float =
    if (input.dark) (0.225f - depth * 0.048f).coerceIn(0.02f, 0.4f)
    else ((input.paperLightness.coerceIn(0.7f, 1.0f) - 0.7f) / 0.3f * 0.1f + 0.885f
        - (input.spread.coerceIn(0.2f, 0.9f) * 0.075f + 0.045f) * depth).coerceIn(0.1f, 0.995f)
