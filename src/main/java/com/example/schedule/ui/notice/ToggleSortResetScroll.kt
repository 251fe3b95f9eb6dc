/*
 * Instantly scrolls the held lazy list back to its first item.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListState

internal class ToggleSortResetScroll(private val listState: LazyListState) {
  suspend fun run() {
    listState.scrollToItem(0)
  }
}
