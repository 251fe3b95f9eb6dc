/*
 * Passes the weather on/off flag to the view model's repository; no widget refresh follows.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetWeatherEnabled(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.setWeatherEnabled(enabled)
    }
}
