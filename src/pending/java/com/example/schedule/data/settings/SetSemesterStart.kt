/*
 * Stores the semester start date as a Long epoch-day count, so the epoch day is 0 and each later
 * day adds one.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit
import java.time.LocalDate

internal suspend fun SettingsRepository.setSemesterStart(start: LocalDate) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SEMESTER_START] = start.toEpochDay()
    }
}
