/*
 * Persists the clock toggle through the repository without touching any other state.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setClockEnabled(enabled: Boolean) {
    repository.setClockEnabled(enabled)
}
