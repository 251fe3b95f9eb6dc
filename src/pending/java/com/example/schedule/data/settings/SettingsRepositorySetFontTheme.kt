/*
 * Stores the font theme index clamped to the FontTheme entry range; with three entries, 7 becomes
 * 2 and -1 becomes 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import com.example.schedule.ui.theme.FontTheme

private suspend fun SettingsRepository.setFontTheme(preferences: MutablePreferences, themeIndex: Int) {
    preferences[Keys.FONT_THEME] = themeIndex.coerceIn(0, FontTheme.entries.size - 1)
}
