/*
 * Builds flat single-hue skins in which every color is an HSL variant of one hue or a lerpColor
 * mix of those. The three page-color slots all get bgTop, with an empty ring and the shared shape
 * and material tokens. contrastChecked runs first, then a loop raises five text and accent colors
 * against three backdrops in turn. lerpColor is the alpha-aware linear mix used for the surface
 * colors.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shape tokens shared by every solid skin. */
private val defaultShape = ShapeSpec(3.dp, 8.dp, 2.dp, 6.dp, 4.dp, 6.dp)

/** Material settings shared by every solid skin. */
private val defaultMaterial = MaterialSpec(1.dp, CourseDeco.NONE, Color(0xFF000000), Color(0xFF000000), 0.dp, 0.dp)

/**
 * Solid-color skin derived from a base [hue] and a brightness [tone]. Text and accent colors are
 * then raised to at least 4.5:1 contrast against the page and both panel colors.
 */
fun createSolidSkin(hue: SolidHue, tone: SolidTone): SkinSpec {
    // Dark tones grow lighter and more saturated from top to bottom, for example lightness L,
    // L+0.055 and L+0.105; light tones grow darker instead. hslToColor clamps any lightness that
    // leaves 0..1.
    val dark = tone.dark
    val satBase = hue.saturation

    val bgTop = if (dark) hslToColor(hue.hue, satBase * 0.28f, tone.lightness)
    else hslToColor(hue.hue, satBase * 0.16f, tone.lightness)
    val bgMid = if (dark) hslToColor(hue.hue, satBase * 0.30f, tone.lightness + 0.055f)
    else hslToColor(hue.hue, satBase * 0.14f, tone.lightness - 0.048f)
    val bgBottom = if (dark) hslToColor(hue.hue, satBase * 0.34f, tone.lightness + 0.105f)
    else hslToColor(hue.hue, satBase * 0.12f, tone.lightness - 0.092f)

    // Saturation is capped at 0.58, so strongly saturated hues still give a muted accent.
    val current = if (dark) {
        hslToColor(hue.hue, satBase.coerceAtMost(0.58f), 0.68f)
    } else {
        hslToColor(hue.hue, satBase.coerceAtMost(0.58f), 0.34f)
    }
    // This sits further from the page than current: lightness 0.78 on dark tones and 0.26 on light
    // ones, against 0.68 and 0.34.
    val currentCouncil = if (dark) {
        hslToColor(hue.hue, satBase.coerceAtMost(0.58f), 0.78f)
    } else {
        hslToColor(hue.hue, satBase.coerceAtMost(0.58f), 0.26f)
    }

    // Titles sit close to white on dark tones and close to black on light ones, with only a little
    // of the hue.
    val titleLight = if (dark) 0.96f else 0.13f
    val textSecondary = if (dark) hslToColor(hue.hue, satBase * 0.24f, 0.78f)
    else hslToColor(hue.hue, satBase * 0.24f, 0.34f)
    val textTertiary = if (dark) hslToColor(hue.hue, satBase * 0.26f, 0.60f)
    else hslToColor(hue.hue, satBase * 0.26f, 0.52f)
    val textTitle = hslToColor(hue.hue, satBase * 0.20f, titleLight)

    // The glass color darkens bgMid by 30% on dark tones and whitens it by 62% on light ones.
    val glassBase = if (dark) lerpColor(bgMid, Color.Black, 0.30f)
    else lerpColor(bgMid, Color.White, 0.62f)
    val surface = if (dark) lerpColor(bgMid, Color.White, 0.16f)
    else lerpColor(bgMid, Color.Black, 0.10f)
    val surfaceVariant = if (dark) lerpColor(bgTop, Color.White, 0.14f)
    else lerpColor(bgTop, Color.Black, 0.08f)
    val outline = if (dark) lerpColor(bgTop, Color.White, 0.08f)
    else lerpColor(bgTop, Color.Black, 0.04f)
    val outlineVariant = if (dark) lerpColor(bgTop, Color.White, 0.34f)
    else lerpColor(bgTop, Color.Black, 0.26f)
    val tintColor = if (dark) hslToColor(hue.hue, satBase * 0.30f, 0.88f)
    else hslToColor(hue.hue, satBase * 0.34f, 0.20f)

    // Arguments are positional; the page-color slots all get bgTop, and the ring is empty with a
    // 0f companion value.
    val skin = SkinSpec(
        dark,
        bgTop,
        bgTop,
        bgTop,
        emptyList(),
        0f,
        current,
        current,
        currentCouncil,
        current,
        textTitle,
        textSecondary,
        textTertiary,
        bgMid,
        bgBottom,
        glassBase,
        surface,
        surfaceVariant,
        outline,
        outlineVariant,
        tintColor,
        current,
        defaultShape,
        defaultMaterial
    )
    // This is a var because each loop pass replaces it with a copy adjusted for the next backdrop.
    var checked = skin.contrastChecked()
    // Text must also stay readable on the page and on both panel colors.
    for (backdrop in listOf(checked.bgTop, checked.surface, checked.surfaceVariant)) {
        checked = checked.copy(
            accentTitle = ensureContrast(checked.accentTitle, backdrop, 4.5f),
            accentText = ensureContrast(checked.accentText, backdrop, 4.5f),
            textPrimary = ensureContrast(checked.textPrimary, backdrop, 4.5f),
            textSecondary = ensureContrast(checked.textSecondary, backdrop, 4.5f),
            textNote = ensureContrast(checked.textNote, backdrop, 4.5f)
        )
    }
    return checked
}

/** [createSolidSkin] under the name MainActivity calls it by. */
fun toSolidSpec(hue: SolidHue, tone: SolidTone): SkinSpec = createSolidSkin(hue, tone)

/** Linear mix of all four channels, alpha included. */
fun lerpColor(from: Color, to: Color, fraction: Float): Color {
    // Unlike blendColors, fraction 0 returns from, and alpha is interpolated too; mixing an opaque
    // color 30% toward opaque black keeps alpha 1.
    return Color(
        red = from.red + (to.red - from.red) * fraction,
        green = from.green + (to.green - from.green) * fraction,
        blue = from.blue + (to.blue - from.blue) * fraction,
        alpha = from.alpha + (to.alpha - from.alpha) * fraction
    )
}
