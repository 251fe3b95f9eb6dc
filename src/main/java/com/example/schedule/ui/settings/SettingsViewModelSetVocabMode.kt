/*
 * Passes the vocabulary mode number unchanged to the view model's repository for storage.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetVocabMode(
    private val viewModel: SettingsViewModel,
    private val mode: Int,
) {
    suspend operator fun invoke() {
        viewModel.repository.setVocabMode(mode)
    }
}
