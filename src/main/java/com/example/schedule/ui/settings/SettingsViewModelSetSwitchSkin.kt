/*
 * Stores the chosen switch skin number through the view model's repository; no widget refresh
 * follows.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetSwitchSkin(
    private val viewModel: SettingsViewModel,
    private val skin: Int,
) {
    suspend operator fun invoke() {
        viewModel.repository.setSwitchSkin(skin)
    }
}
