/*
 * Draws one notice row in a lazy list like the plain density row, and also marks it selected when
 * it matches the first leading item, drawing it through renderNoticeListRow.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

private class DensitySelectedItemRow(
    private val items: List<NoticeListItem>,
    private val skin: RedesignSkin,
    private val index: Int,
    private val selectedSource: NoticeSource,
    private val site: DepartmentSite,
    private val sourceCounts: Map<NoticeSource, Int>,
    private val style: NoticeStyle,
    private val leadingItems: List<NoticeListItem>,
    private val onClick: (NoticeListItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // itemIndex must lie within items, or the lookup throws.
        val item = items[itemIndex]
        val sourceName = resolveSourceName(
            index = index,
            selectedSource = selectedSource,
            sources = site,
            item = item,
            selectedSourceCount = sourceCounts
        )
        val accent = resolveAccentColor(
            style = style,
            index = index,
            selectedSource = selectedSource,
            skin = skin,
            item = item,
            selectedSourceCount = sourceCounts
        )
        // A row is selected only when its id equals the id of the first leading item. For example,
        // if leadingItems starts with id 7, only the row whose item has id 7 is highlighted.
        // first() throws on an empty list, so leadingItems must hold at least one item.
        val selected = item.id == leadingItems.first().id
// The click lambda captures this row's item, so the callback receives the tapped notice.
renderNoticeListRow(skin, item, sourceName, accent, selected = selected, onClick = { onClick(item) })
    }
}
