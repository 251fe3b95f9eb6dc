/*
 * Writes a boolean under a key built from any caller-supplied name, creating or overwriting that
 * entry.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

private suspend fun SettingsRepository.setEfficiencyFlag(preferences: MutablePreferences, key: String, enabled: Boolean) {
    preferences[booleanPreferencesKey(key)] = enabled
}
