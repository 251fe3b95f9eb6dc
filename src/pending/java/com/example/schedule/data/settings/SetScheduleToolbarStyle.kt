/*
 * Stores the schedule toolbar style index, clamping any input into 0..13, so 20 is saved as 13.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsRepository.setScheduleToolbarStyle(style: Int) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SCHEDULE_TOOLBAR_STYLE] = style.coerceIn(0, 13)
    }
}
