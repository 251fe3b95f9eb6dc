/*
 * Switches the custom skin to its light variant by storing the two picked ARGB colors and the two
 * seed parameters.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

// 自定义皮肤(浅色):写两个原始取色 ARGB + 两个种子参数,规整到合理区间。
// lightness 夹到 0.55..0.92,saturation 夹到 0.10..0.50。
internal class CustomLightPaletteEdit(
    private val colorA: Int,
    private val colorB: Int,
    private val lightness: Float,
    private val saturation: Float,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The colors are stored as given, and only the two seed values are clamped.
        prefs[SettingsRepository.Keys.customSkinColorA] = colorA
        prefs[SettingsRepository.Keys.customSkinColorB] = colorB
        // This forces the light side, with the dark flag false and kind 0, which is the pairing
        // CustomPaletteKindEdit uses.
        prefs[SettingsRepository.Keys.customThemeDark] = false
        prefs[SettingsRepository.Keys.customPaletteKind] = 0  // 浅色对应配色类型 0
        // For example, lightness 0.3 stores 0.55 and saturation 0.8 stores 0.50.
        prefs[SettingsRepository.Keys.customLightBgWhiten] = lightness.coerceIn(0.55f, 0.92f)
        prefs[SettingsRepository.Keys.customLightAccentDepth] = saturation.coerceIn(0.10f, 0.50f)
    }
}
