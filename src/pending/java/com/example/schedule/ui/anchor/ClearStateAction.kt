/*
 * Builds the articles screen's LazyColumn from the current uiState. With no selected book it lists
 * every book between a header and a footer; otherwise it shows the selected book's articles. Books
 * and articles are keyed by id through ItemContentRenderer, so duplicate ids within one list make
 * LazyColumn throw.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

/** LazyColumn content of the articles screen: the book list, or the articles of the selected book. */
class ClearStateAction(
    val uiState: State<TwArticlesUi>,
    val viewModel: TwArticlesViewModel,
    val dialogState: MutableState<String?>,
    val filterState: MutableState<Boolean>,
    val bookState: MutableState<String?>,
    val navController: NavController,
    val flagState: MutableState<Boolean>
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        val lazyColumn = value as LazyListScope
        val selectedBook = uiState.value.selectedBook
        if (selectedBook == null) {
            lazyColumn.item { ArticleBooksHeader() }
            val books = uiState.value.books
            lazyColumn.items(books, key = ItemContentRenderer(0)) { book ->
                ArticleBookItem(book, viewModel, dialogState)
            }
            lazyColumn.item { ArticleBooksFooter(filterState) }
        } else {
            // selectedBook is read again here and asserted non-null, because this branch is
            // reached only when the first read was non-null.
            val book = uiState.value.selectedBook!!
            // Only custom books get the action row, and it sits above the header.
            if (book.custom) {
                lazyColumn.item { CustomBookActions(book, bookState, dialogState) }
            }
            lazyColumn.item {
                SelectedBookHeader(book)
            }
            val articles = uiState.value.articles
            lazyColumn.items(articles, key = ItemContentRenderer(1)) { article ->
                ArticleItem(article, book, navController, viewModel, uiState, flagState)
            }
            // The header is kept when the list is empty, so an empty book shows the header
            // followed by the hint.
            if (uiState.value.articles.isEmpty()) {
                lazyColumn.item {
                    EmptyArticlesHint(book)
                }
            }
        }
    }
}
