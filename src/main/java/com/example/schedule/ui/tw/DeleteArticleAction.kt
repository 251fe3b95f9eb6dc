/*
 * Delete callback that holds the view model, the book and the article. When invoked, it passes the
 * book id and the article id to viewModel.deleteArticle.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwArticlesViewModel
import com.example.schedule.data.tw.TwArticleBook
import com.example.schedule.data.tw.TwArticleEntity

// 删除此篇
internal class DeleteArticleAction(
    private val viewModel: TwArticlesViewModel,
    private val book: TwArticleBook,
    private val article: TwArticleEntity,
) : () -> Unit {
    override fun invoke() {
        val bookId = book.id
        val id = article.id
        viewModel.deleteArticle(id, bookId)

    }

}
