/*
 * Persists the click haptic toggle through the repository and changes nothing else here.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setClickHapticEnabledBody(enabled: Boolean) {
    repository.setClickHapticEnabled(enabled)
}
