/*
 * Passes the update channel number unchanged to the view model's repository for storage.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetUpdateChannel(
    private val viewModel: SettingsViewModel,
    private val channel: Int,
) {
    suspend operator fun invoke() {
        viewModel.repository.setUpdateChannel(channel)
    }
}
