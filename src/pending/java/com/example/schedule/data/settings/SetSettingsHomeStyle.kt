/*
 * Saves the settings home style by mapping the index through SettingsHomeStyle.fromIndex and
 * storing that entry's ordinal.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsRepository.setSettingsHomeStyle(style: Int) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SETTINGS_HOME_STYLE] = SettingsHomeStyle.fromIndex(style).ordinal
    }
}
