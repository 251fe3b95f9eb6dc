/*
 * Scrolls one wheel column's list to an item, with negative items clamped to 0; states must be
 * assigned first, and unknown column indices do nothing.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.lazy.LazyListState

class WheelController {
    lateinit var states: List<LazyListState>

    suspend fun scrollToItem(columnIndex: Int, itemIndex: Int) {
        states.getOrNull(columnIndex)?.scrollToItem(itemIndex.coerceAtLeast(0))
    }
}
