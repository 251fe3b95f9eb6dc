/*
 * Saves the simple-mode toggle through the view model's repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setSimpleModeBody(enabled: Boolean) {
    repository.setSimpleMode(enabled)
}
