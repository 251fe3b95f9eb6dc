/*
 * Stores the custom palette kind and derives the dark flag from it, so the two keys stay
 * consistent.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

import com.example.schedule.ui.theme.PaletteKind

// 自定义皮肤:配色类型写回,深浅模式跟配色类型联动(1 = 深色)。
internal class CustomPaletteKindEdit(
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Kind is clamped first, so the dark flag follows the clamped value. For example, -1
        // becomes 0 and is stored as light.
        val k = kind.coerceIn(0, PaletteKind.entries.size - 1)
        prefs[SettingsRepository.Keys.customPaletteKind] = k
        prefs[SettingsRepository.Keys.customThemeDark] = (k == 1)   // 深浅模式跟配色类型联动
    }
}
