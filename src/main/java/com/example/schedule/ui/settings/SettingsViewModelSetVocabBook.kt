/*
 * Passes the vocabulary book id unchanged to the view model's repository for storage.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetVocabBook(
    private val viewModel: SettingsViewModel,
    private val bookId: Int,
) {
    suspend operator fun invoke() {
        viewModel.repository.setVocabBook(bookId)
    }
}
