/*
 * Reloads the book named in the current prefs, then refreshes the view model's meta.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwBooks
import com.example.schedule.ui.anchor.TwViewModel
import kotlinx.coroutines.flow.first

internal class TwRefreshJob(
    private val viewModel: TwViewModel,
) {
    suspend fun run() {
        // first() takes one prefs value and stops collecting.
        val prefs = viewModel.settings.prefsFlow.first()
        val book = TwBooks.findBook(prefs.bookId)
        viewModel.bookStore.ensureLoaded(book)
        viewModel.refreshMeta()
    }
}
