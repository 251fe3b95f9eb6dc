/*
 * Writes the efficiency mode flag into the given mutable preferences, replacing any value
 * previously stored there.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setEfficiencyMode(preferences: MutablePreferences, enabled: Boolean) {
    preferences[Keys.EFFICIENCY_MODE] = enabled
}
