/*
 * Jumps each list to targetIndices[i] at offset zero, skipping lists that are already there.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollListsToTargets(
    flags: List<Boolean>,
    listStates: List<LazyListState>,
    targetIndices: IntArray,
) {
    // One true flag cancels all scrolling; an empty flags list cancels nothing.
    if (flags.any { it }) return
    listStates.forEachIndexed { i, state ->
        if (state.firstVisibleItemIndex != targetIndices[i]
            || state.firstVisibleItemScrollOffset != 0
        ) {
            state.scrollToItem(targetIndices[i])
        }
    }
}
