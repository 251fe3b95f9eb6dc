/*
 * Jumps the source list instantly to its first item, at zero offset.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollSourceToTop(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
