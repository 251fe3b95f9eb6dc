/*
 * Stores the reminder lead value in the repository exactly as given.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setReminderAheadBody(ahead: Int) {
    repository.setReminderAhead(ahead)
}
