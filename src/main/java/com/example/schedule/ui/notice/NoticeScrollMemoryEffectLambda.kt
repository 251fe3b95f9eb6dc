/*
 * Effect body that restores one source's scroll position from the view model's scrollPositions
 * map, where NoticeScrollMemoryCollector stores it as an index and offset pair.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.example.schedule.data.notice.NoticeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class NoticeScrollMemoryEffectLambda(
    private val listState: LazyListState,
    private val source: NoticeSource,
    private val viewModel: NoticeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With no saved entry there is nothing to restore.
        val position = viewModel.scrollPositions[source] ?: return Unit
        // Wait until the list has items, then restore the saved position if still at the top.
        snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > 0 }
        // Restores only while the list is exactly at the top, so an existing scroll is kept; for
        // example, index 0 with offset 5 is left alone.
        if (listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0) {
            listState.scrollToItem(position.first, position.second)
        }
        return Unit
    }
}
