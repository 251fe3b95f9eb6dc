/*
 * Writes the home plus enabled flag into the given mutable preferences, replacing any earlier
 * stored value.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setHomePlusEnabled(preferences: MutablePreferences, enabled: Boolean) {
    preferences[Keys.HOME_PLUS_ENABLED] = enabled
}
