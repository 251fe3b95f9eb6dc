/*
 * Writes the dynamic color flag into the given mutable preferences, overwriting any earlier value
 * under that key.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setDynamicColor(preferences: MutablePreferences, enabled: Boolean) {
    preferences[Keys.IS_DYNAMIC_COLOR] = enabled
}
