/*
 * Renders the downloads status panel as a lazy-list item. It turns the three row lists and the
 * full item list into sizes, then passes them to NoticeStatusPanel with the current tab and query.
 * Only counts reach the panel, never the rows.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun LazyItemScope.DownloadsStatusItem(
    style: NoticeStyle,
    skin: RedesignSkin,
    inProgress: List<NoticeDownloadsViewModel.Row>,
    finished: List<NoticeDownloadsViewModel.Row>,
    failed: List<NoticeDownloadsViewModel.Row>,
    query: String,
    tabIndex: Int,
    allItems: State<List<NoticeDownloadsViewModel.Row>>
) {
    NoticeStatusPanel(
        style = style,
        skin = skin,
        totalCount = allItems.value.size,
        doingCount = inProgress.size,
        doneCount = finished.size,
        failedCount = failed.size,
        tabIndex = tabIndex,
        query = query
    )
}
