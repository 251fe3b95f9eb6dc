/*
 * Writes the Hitokoto enabled flag into the given mutable preferences, overwriting any earlier
 * stored value.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setHitokotoEnabled(preferences: MutablePreferences, enabled: Boolean) {
    preferences[Keys.HITOKOTO_ENABLED] = enabled
}
