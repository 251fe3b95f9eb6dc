/*
 * Persists the countdown toggle through the repository without touching any other state.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setCountdownEnabledBody(enabled: Boolean) {
    repository.setCountdownEnabled(enabled)
}
