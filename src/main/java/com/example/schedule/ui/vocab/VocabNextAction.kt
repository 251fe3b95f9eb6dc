/*
 * Adapts the view model's next call to a click callback.
 */
package com.example.schedule.ui.vocab

// Next-button click handler parallel to VocabPrevAction.
internal class VocabNextAction(private val viewModel: VocabViewModel) : () -> Unit {
    override fun invoke() = viewModel.next()
}
