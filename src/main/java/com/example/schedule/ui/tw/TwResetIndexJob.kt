/*
 * Rewinds only the current book: saves 0 as its last index, mirrors that in indexFlow, then calls
 * onDone.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwBooks
import com.example.schedule.ui.anchor.TwViewModel
import kotlinx.coroutines.flow.first

private class TwResetIndexJob(
    private val viewModel: TwViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        val repository = viewModel.repository
        val bookId = viewModel.settings.prefsFlow.first().bookId
        // The book comes from the stored bookId, so the reset targets whichever book prefs name
        // now.
        val book = TwBooks.findBook(bookId)
        repository.saveLastIndex(book, 0)
        viewModel.indexFlow.value = 0
        onDone()
    }
}
