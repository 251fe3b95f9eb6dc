/*
 * Effect body that appends the next notice page for the view model's current source while the
 * loading flag is set.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class NoticeAutoLoadEffectLambda(
    private val uiState: NoticeViewModel.UiState,
    private val viewModel: NoticeViewModel,
    private val isLoadingState: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Requires existing items, another page, and no load already running, so a trigger during
        // a load sends no second request.
        return if (isLoadingState.value && uiState.items.isNotEmpty() && uiState.hasNextPage && !uiState.loadingMore && !uiState.loading) {
            viewModel.fetch(viewModel.sourceFlow.value, loadMore = true)
            Unit
        } else Unit
    }
}
