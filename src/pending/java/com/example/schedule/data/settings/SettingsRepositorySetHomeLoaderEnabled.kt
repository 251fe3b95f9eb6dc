/*
 * Writes the home loader enabled flag into the given mutable preferences, replacing any earlier
 * value.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setHomeLoaderEnabled(preferences: MutablePreferences, enabled: Boolean) {
    preferences[Keys.HOME_LOADER_ENABLED] = enabled
}
