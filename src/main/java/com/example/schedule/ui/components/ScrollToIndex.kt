/*
 * Jumps straight to index through scrollToItem, with no animation.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToIndex(
    state: LazyListState,
    index: Int,
) {
    state.scrollToItem(index)
}
