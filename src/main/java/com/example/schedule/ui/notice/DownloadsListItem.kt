/*
 * Renders the downloads list as a lazy-list item by forwarding the in-progress rows, the finished,
 * failed and total counts and the current tab to drawNoticeList.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

@Composable
internal fun LazyItemScope.downloadsListItem(
    style: NoticeStyle,
    skin: RedesignSkin,
    inProgress: List<NoticeDownloadsViewModel.Row>,
    finished: List<NoticeDownloadsViewModel.Row>,
    failed: List<NoticeDownloadsViewModel.Row>,
    tab: MutableIntState,
    allItems: State<List<NoticeDownloadsViewModel.Row>>
) {
    // Tab changes write back into the shared MutableIntState, so whoever holds it recomposes with
    // the new tabIndex.
    drawNoticeList(
        style = style,
        skin = skin,
        inProgress = inProgress,
        tabIndex = tab.intValue,
        doneCount = finished.size,
        failedCount = failed.size,
        totalCount = allItems.value.size,
        onTab = { tab.intValue = it }
    )
}
