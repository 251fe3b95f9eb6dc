/*
 * Passes the avatar string unchanged to the view model's repository for storage.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetUserAvatar(
    private val viewModel: SettingsViewModel,
    private val avatar: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.setUserAvatar(avatar)
    }
}
