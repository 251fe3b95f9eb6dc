/*
 * Persists the countdown toggle through the repository without touching any other state.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setCountdownEnabled(enabled: Boolean) {
    repository.setCountdownEnabled(enabled)
}
