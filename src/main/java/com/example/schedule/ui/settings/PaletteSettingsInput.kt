/*
 * Reads the stored custom-palette settings into a CustomPaletteInput, the starting input of the
 * palette dialog and the input from which the widget and theme rebuild a custom skin.
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Color
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.theme.AdjectiveInput
import com.example.schedule.ui.theme.CustomPaletteInput
import com.example.schedule.ui.theme.MonetInput
import com.example.schedule.ui.theme.MonoInput
import com.example.schedule.ui.theme.MonoPaper
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.PhotoInput
import com.example.schedule.ui.theme.SpaceTimeInput

/**
 * Reads stored settings into a CustomPaletteInput. kind and the mono dark flag default to the
 * stored values but can be overridden by the caller, for example to open the editor on a kind
 * other than the saved one.
 */
fun AppSettings.fromSettings(
    kind: PaletteKind = PaletteKind.fromIndex(customPaletteKind),
    monoDark: Boolean = this.monoDark,
): CustomPaletteInput {
    // Both skin colours are stored as packed ints and wrapped back into Color here.
    val colorA = Color(customSkinColorA)
    val colorB = Color(customSkinColorB)
    val lightBgWhiten = customLightBgWhiten; val lightAccentDepth = customLightAccentDepth; val darkTone = customDarkTone; val darkHue = customDarkHue
    val darkTextBoost = customDarkTextBoost
    val hue = monoHue; val lightness = monoPaperLightness; val spread = monoSpread
    // Arguments are positional, so their order must match the CustomPaletteInput constructor. A
    // stored mono paper index outside MonoPaper.entries falls back to COOL. The adjective string
    // is split on commas, trimmed, and anything non-numeric is dropped, e.g. "1, 3,x" becomes [1,
    // 3].
    return CustomPaletteInput(kind, colorA, colorB, lightBgWhiten, lightAccentDepth, darkTone, darkHue, darkTextBoost,
        MonoInput(hue = hue, paperLightness = lightness, spread = spread, paper = MonoPaper.entries.getOrElse(monoPaper) { MonoPaper.COOL }, dark = monoDark),
        SpaceTimeInput(grad = spaceTimeGrad, sat = spaceTimeSat, hour = spaceTimeHour, weather = spaceTimeWeather),
        MonetInput(seed = Color(monetSeed), tone = monetTone, dark = monetDark),
        PhotoInput(visibility = photoVis, blur = photoBlur, shift = photoShift, index = photoIndex, guard = photoGuard),
        AdjectiveInput(selected = adjectiveSelected.split(",").mapNotNull { it.trim().toIntOrNull() }),
    )
}
