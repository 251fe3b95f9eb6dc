/*
 * Saves the semester progress toggle through the view model's repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setSemesterProgressEnabledBody(enabled: Boolean) {
    repository.setSemesterProgressEnabled(enabled)
}
