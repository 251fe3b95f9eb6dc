/*
 * Inverts the revealed flag in the view model and leaves all other state untouched.
 */
package com.example.schedule.ui.vocab

// Toggles the revealed flag.
internal class ToggleRevealAction(private val viewModel: VocabViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableRevealed.value = !viewModel.mutableRevealed.value
    }
}
