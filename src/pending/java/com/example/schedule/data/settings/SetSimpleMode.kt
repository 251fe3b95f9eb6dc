/*
 * Writes the simple-mode flag into the settings preferences, replacing whatever value was stored
 * before.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsRepository.setSimpleMode(simpleMode: Boolean) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SIMPLE_MODE] = simpleMode
    }
}
