/*
 * Draws the article practice screen inside a Box. It reads one TwArticlesUi snapshot, derives a
 * title and subtitle from the selected book, and stacks a top bar above a lazy list in a padded
 * Column. The top bar's click action and the list content are each built under remember, keyed on
 * uiState, viewModel and navController, and both get the State holder rather than a snapshot. The
 * four MutableState flags are only passed on to the list content, and this class never reads them.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.example.schedule.ui.components.OverscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy

internal class TwArticlesScreenContent(
    private val uiState: State<TwArticlesUi>,
    private val viewModel: TwArticlesViewModel,
    private val navController: NavController,
    private val listState: LazyListState,
    private val bookPickerOpen: MutableState<Boolean>,
    private val practiceDialogOpen: MutableState<Boolean>,
    private val deleteDialogOpen: MutableState<Boolean>,
    private val snackbarVisible: MutableState<Boolean>
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // Reading value here subscribes this composition to the state, so each new TwArticlesUi
        // redraws the title and subtitle.
        val u =
            uiState.value
        val pagePadding =
            WindowInsetsPadding_androidKt
                .a(
                    WindowInsetsPadding_androidKt
                        .b(
                            SizeKt
                                .c
                        )
                )
        val title =
            u.selectedBook?.name ?: "文章背诵"
        // The count is articles.size, so a book with 12 loaded articles shows "12 篇 · …"; with no
        // book selected the tagline is fixed.
        val subtitle =
            if (u.selectedBook != null) "${u.articles.size} 篇 · 点文章开始练习" else "TypeWords · 逐句键入背文章"
        Column(
            pagePadding,
            Arrangement.c,
            Alignment.Companion.m
        ) {
            topBar(
                title,
                subtitle,
                remember(uiState, viewModel, navController) {
                    TwClickAction(
                        viewModel,
                        navController,
                        uiState,
                        1
                    )
                }
            )
            // The scrollbar reads the same listState that LazyColumn is given, so it follows the
            // list's real scroll offset; its tint is primaryColor at 35% alpha.
            LazyColumn(
                verticalScrollBarLazy(
                    OverscrollBounce(
                        SizeKt
                            .c,
                        null
                    ),
                    listState,
                    TwColors
                        .primaryColor
                        .copy(alpha = 0.35f)
                ),
                state = listState,
                contentPadding = PaddingValues(
                    bottom = 28.dp
                ),
                content = remember(uiState, viewModel, navController) {
                    TwArticlesLazyContent(
                        uiState,
                        viewModel,
                        bookPickerOpen,
                        practiceDialogOpen,
                        deleteDialogOpen,
                        navController,
                        snackbarVisible
                    )
                }
            )
        }
    }
}
