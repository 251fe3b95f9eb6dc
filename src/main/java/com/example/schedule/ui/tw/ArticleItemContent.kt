/*
 * Composes one article row for each index into articles. It reads the practice count from the
 * current UI state and builds three remembered callbacks: opening practice, selecting and
 * deleting. book.custom controls the row's canDelete flag.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.ArticleRow
import com.example.schedule.ui.anchor.TwArticlesUi
import com.example.schedule.ui.anchor.TwArticlesViewModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.example.schedule.data.tw.TwArticleBook
import com.example.schedule.data.tw.TwArticleEntity

// ---------- 文章卡 ----------
internal class ArticleItemContent(
    private val articles: List<TwArticleEntity>,
    private val book: TwArticleBook,
    private val navController: NavController,
    private val viewModel: TwArticlesViewModel,
    private val uiState: State<TwArticlesUi>,
    private val selectedState: MutableState<TwArticleEntity?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val article = articles[index]
        // Reading uiState.value here makes this item recompose when the state changes. An id with
        // no entry in practiced shows 0. For example, if practiced holds 3 for article 5, article
        // 5 shows 3 and article 6 shows 0.
        val practicedCount = uiState.value.practiced[article.id] ?: 0
        val custom = book.custom
        // Keys cover every captured value, so navigation always targets the current book and
        // article.
        val onOpen = remember(navController, book, article) { ArticlePracticeNavigation(navController, book, article) }
        val onSelect = remember(article) { SelectArticleAction(selectedState, article) }
        // Built for every article whatever the book type. It is passed together with canDelete =
        // custom.
        val onDelete = remember(viewModel, book, article) { DeleteArticleAction(viewModel, book, article) }
        ArticleRow(
            article = article,
            practicedCount = practicedCount,
            canDelete = custom,
            onClick = onOpen,
            onSelectClick = onSelect,
            onDeleteClick = onDelete,
        )
    }


}
