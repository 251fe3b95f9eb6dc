/*
 * Inverts the loading flag in the view model, then always sets the revealed flag to false.
 */
package com.example.schedule.ui.vocab

// Flips the loading-state MutableStateFlow and also clears the revealed flag.
internal class ToggleLoadingAction(private val viewModel: VocabViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableLoading.value = !viewModel.mutableLoading.value
        viewModel.mutableRevealed.value = false
    }
}
