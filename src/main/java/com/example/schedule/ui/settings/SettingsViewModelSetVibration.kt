/*
 * Passes the vibration on/off flag to the view model's repository for storage.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetVibration(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.setVibration(enabled)
    }
}
