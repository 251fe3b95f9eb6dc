/*
 * Replaces only the two picked ARGB colors of the custom skin.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

// 自定义皮肤:仅写两个原始取色 ARGB,其余自定义参数保持不变。
internal class CustomSkinColorsEdit(
    private val colorA: Int,
    private val colorB: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The dark flag, palette kind and tone settings are left unchanged, unlike
        // CustomLightPaletteEdit.
        prefs[SettingsRepository.Keys.customSkinColorA] = colorA
        prefs[SettingsRepository.Keys.customSkinColorB] = colorB
    }
}
