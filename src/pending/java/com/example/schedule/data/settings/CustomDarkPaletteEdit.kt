/*
 * Switches the custom skin to its dark variant and stores its seed parameters, each kept within
 * its allowed range.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

import com.example.schedule.ui.theme.DarkTone

// 自定义皮肤(深色):写深色档 + 种子参数,并把配色类型设为 1。
// tone 夹到 0..size-1,hue 规整到 [0,360),boost 夹到 0..2。
internal class CustomDarkPaletteEdit(
    private val tone: Int,
    private val hue: Float,
    private val boost: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Setting the dark flag with kind 1 keeps the same pairing that CustomPaletteKindEdit
        // derives.
        prefs[SettingsRepository.Keys.customThemeDark] = true
        prefs[SettingsRepository.Keys.customPaletteKind] = 1  // 深色对应配色类型 1
        // The tone is kept to a valid DarkTone index, so a tone past the last entry stores the
        // last index.
        prefs[SettingsRepository.Keys.customDarkTone] = tone.coerceIn(0, DarkTone.entries.size - 1)
        // The double modulo also wraps negative hues: -30 % 360 is -30, plus 360 gives 330, and
        // 330 % 360 stays 330. 400 becomes 40.
        prefs[SettingsRepository.Keys.customDarkHue] = ((hue % 360f) + 360f) % 360f
        prefs[SettingsRepository.Keys.customDarkTextBoost] = boost.coerceIn(0, 2)
    }
}
