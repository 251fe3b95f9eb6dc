/*
 * Passes the nickname string unchanged to the view model's repository for storage.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetUserNickname(
    private val viewModel: SettingsViewModel,
    private val nickname: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.setUserNickname(nickname)
    }
}
