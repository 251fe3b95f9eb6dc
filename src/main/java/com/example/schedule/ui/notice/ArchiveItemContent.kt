/*
 * Renders the notice at index as a NoticeCard, choosing the card's source label by mode and
 * forwarding taps to onItemClick.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/**
 * [mode] 为 1 时标注部门名，为 2 时标注条目所属来源（无则为「最新发布」），其余标注当前来源。
 */
@Composable
internal fun LazyItemScope.ArchiveItemContent(
    index: Int,
    items: List<NoticeListItem>,
    feedCounts: Map<String, NoticeSource>,
    skin: RedesignSkin,
    source: NoticeSource,
    mode: Int,
    site: DepartmentSite,
    onItemClick: (NoticeListItem) -> Unit,
) {
    val item = items[index]
    val feedSource = feedCounts[item.url]
    // For example, mode 2 with no entry for item.url in feedCounts gives 最新发布, and mode 0 gives
    // source.label.
    val archiveSource = when (mode) {
        1 -> site.name
        2 -> feedSource?.label ?: "最新发布"
        else -> source.label
    }
    // showSource is true only for mode 1.
    NoticeCard(skin, item, showSource = mode == 1, sourceLabel = archiveSource) { onItemClick(item) }
}
