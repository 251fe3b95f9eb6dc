/*
 * Shows the loading or waiting-for-sync placeholder as a lazy list item. It derives the syncing
 * flag from uiState and requests a sync by setting refreshState.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

/** 「加载中 / 等待同步」占位（LazyListScope item）。 */
internal class SyncPlaceholderItem(
    private val uiState: State<ScoreUiState>,
    private val refreshState: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val isSyncing = uiState.value.syncState == SyncState.LOGGING ||
            uiState.value.syncState == SyncState.FETCHING
        // Remembered without keys, so the same lambda is kept across recompositions.
        val onSyncNow: () -> Unit = remember { { refreshState.value = true } }
        SyncPlaceholder(isSyncing, onSyncNow)
    }
}
