/*
 * Passes the values to the repository with the interval first and the flag second.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setAutoSyncBody(autoSync: Boolean, intervalMinutes: Int) {
    repository.setAutoSync(intervalMinutes, autoSync)
}
