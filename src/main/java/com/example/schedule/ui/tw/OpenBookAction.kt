/*
 * A no-argument callback that opens the captured book by its id through the view model.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwArticlesViewModel
import com.example.schedule.data.tw.TwArticleBook

internal class OpenBookAction(
    private val viewModel: TwArticlesViewModel,
    private val book: TwArticleBook,
) : () -> Unit {
    override fun invoke() = viewModel.openBook(book.id)
}
