/*
 * Passes the list's scroll position, tagged with its notice source, to the view model whenever
 * that position changes.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.example.schedule.data.notice.NoticeSource

private suspend fun collectScrollMemory(
    listState: LazyListState,
    source: NoticeSource,
    model: NoticeViewModel,
) {
    // A list compares by value, so snapshotFlow emits only when one of the three numbers differs,
    // and collect never returns on its own.
    snapshotFlow {
        listOf(
            listState.firstVisibleItemIndex,
            listState.firstVisibleItemScrollOffset,
            listState.layoutInfo.totalItemsCount,
        )
    }.collect { params ->
        model.rememberScrollPosition(
            source = source,
            firstVisibleIndex = params[0],
            firstVisibleOffset = params[1],
            totalItems = params[2],
        )
    }
}
