/*
 * Inverts the view model's flagged value, then resets revealed to false on every call.
 */
package com.example.schedule.ui.vocab

// Toggles the per-card flag and clears the revealed flag.
internal class ToggleFlagAction(private val viewModel: VocabViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableFlagged.value = !viewModel.mutableFlagged.value
        viewModel.mutableRevealed.value = false
    }
}
