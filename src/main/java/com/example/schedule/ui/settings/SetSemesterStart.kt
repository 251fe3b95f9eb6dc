/*
 * Stores the semester start date in the repository exactly as given.
 */
package com.example.schedule.ui.settings

import java.time.LocalDate

internal suspend fun SettingsViewModel.setSemesterStartBody(date: LocalDate) {
    repository.setSemesterStart(date)
}
