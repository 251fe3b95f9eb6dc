/*
 * Builds the lazy-list footer item: LoadMoreFooter renders the given uiState, and its retry calls
 * viewModel.loadMore.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun CandyNoticeFooterItem(
    uiState: NoticeViewModel.UiState,
    viewModel: NoticeViewModel,
): @Composable LazyItemScope.() -> Unit = {
    LoadMoreFooter(
        uiState = uiState,
        onRetry = viewModel::loadMore,
    )
}
