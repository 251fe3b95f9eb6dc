/*
 * Saves the mono palette settings in one edit, putting each value into its allowed range before it
 * is stored.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import com.example.schedule.ui.theme.MonoPaper
import kotlin.ranges.coerceIn

@Suppress("LongParameterList")
internal fun setMonoPalette(
    preferences: MutablePreferences,
    hue: Float,
    saturation: Float,
    brightness: Float,
    paperIndex: Int,
    enabled: Boolean,
) {
    // Wraps any hue into [0, 360): -30 gives 330, and 725 gives 5.
    preferences[Keys.monoHue] = ((hue % 360f) + 360f) % 360f
    // The saturation argument is stored under monoPaperLightness, limited to 0.7–1.0.
    preferences[Keys.monoPaperLightness] = saturation.coerceIn(0.7f, 1.0f)
    preferences[Keys.monoSpread] = brightness.coerceIn(0.2f, 0.9f)
    preferences[Keys.monoPaper] = paperIndex.coerceIn(0, MonoPaper.entries.size - 1)
    preferences[Keys.monoDark] = enabled
    // Editing the mono palette selects it as the custom palette kind.
    preferences[Keys.customPaletteKind] = 2
    preferences[Keys.customThemeDark] = false
}
