/*
 * Jumps the list instantly to its first item at zero offset, with no animation.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollModeToTop(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
