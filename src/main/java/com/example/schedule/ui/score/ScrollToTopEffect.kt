/*
 * Jumps the given lazy list straight to its first item, unanimated.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(listState: LazyListState) {
    listState.scrollToItem(0)
}
