/*
 * Saves whether reminders are enabled through the view model's repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setReminderEnabledBody(enabled: Boolean) {
    repository.setReminderEnabled(enabled)
}
