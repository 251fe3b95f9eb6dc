/*
 * Adapts the view model's prev call to a no-argument click callback.
 */
package com.example.schedule.ui.vocab

// Previous-button click handler that hands the call to the VM.
internal class VocabPrevAction(private val viewModel: VocabViewModel) : () -> Unit {
    override fun invoke() = viewModel.prev()
}
