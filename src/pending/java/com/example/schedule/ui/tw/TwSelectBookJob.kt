/*
 * Switches books: writes the book id into prefs, loads its words, then restores its index.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.notice.NoticeLineMapper
import com.example.schedule.data.tw.TwBook

private class TwSelectBookJob(
    private val viewModel: TwViewModel,
    private val book: TwBook,
) {
    suspend fun run() {
        viewModel.settings.updatePrefs(NoticeLineMapper(book.id, 5))
        viewModel.bookStore.ensureLoaded(book)
        // The index is the repository's saved value for this book, so each book resumes
        // independently.
        viewModel.indexFlow.value = viewModel.repository.loadLastIndex(book)
    }
}
