/*
 * Persists the clock toggle through the repository without touching any other state.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setClockEnabledBody(enabled: Boolean) {
    repository.setClockEnabled(enabled)
}
