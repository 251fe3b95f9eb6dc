/*
 * Saves the space-time palette's hour, weather, opacity and scale, clamping each, and marks it as
 * the active palette in the same edit.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit
import com.example.schedule.ui.theme.SkyWeather

internal suspend fun SettingsRepository.setSpaceTimePalette(
    hour: Int,
    weather: Int,
    opacity: Float,
    scale: Float,
) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SPACE_TIME_HOUR] = hour.coerceIn(0, 24)
        prefs[SettingsRepository.Keys.SPACE_TIME_WEATHER] = weather.coerceIn(0, SkyWeather.entries.lastIndex)
        prefs[SettingsRepository.Keys.SPACE_TIME_OPACITY] = opacity.coerceIn(0f, 1f)
        // Scale is held in 0.2..1.4, so 0.1 is saved as 0.2.
        prefs[SettingsRepository.Keys.SPACE_TIME_SCALE] = scale.coerceIn(0.2f, 1.4f)
        // Stores palette kind 3 as the active palette and clears the legacy palette flag.
        prefs[SettingsRepository.Keys.PALETTE_KIND] = 3
        prefs[SettingsRepository.Keys.LEGACY_PALETTE_ENABLED] = false
    }
}
