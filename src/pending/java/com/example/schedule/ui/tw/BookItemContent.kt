/*
 * Composes one book card for each index into books. The open action is always passed. Remove and
 * rename depend on book.custom, so BookCard always gets exactly one of those two as null. Each
 * action is remembered so it survives recomposition.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.example.schedule.data.tw.TwArticleBook

internal class BookItemContent(
    private val books: List<TwArticleBook>,
    private val viewModel: TwArticlesViewModel,
    private val nameState: MutableState<String>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val book = books[index]
        // Keyed on viewModel and book, so each card keeps its own open action until either of them
        // changes.
        val onOpen = remember(viewModel, book) { OpenBookAction(viewModel, book) }
        // 仅官方书传入此动作
        val onDelete = if (!book.custom) remember(viewModel) { RemoveBookAction(viewModel) } else null
        // 仅自定义书传入此动作
        val onRename = if (book.custom) remember(book) { RenameBookAction(book, nameState) } else null
        BookCard(
            book = book,
            onClick = onOpen,
            onRemoveClick = onDelete,
            onRenameClick = onRename,
        )
    }




}
