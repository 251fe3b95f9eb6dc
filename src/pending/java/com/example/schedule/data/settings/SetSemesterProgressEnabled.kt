/*
 * Saves the semester-progress enabled flag in one DataStore edit transaction, overwriting the
 * previous value.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsRepository.setSemesterProgressEnabled(enabled: Boolean) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SEMESTER_PROGRESS_ENABLED] = enabled
    }
}
