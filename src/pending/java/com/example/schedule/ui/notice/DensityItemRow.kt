/*
 * Draws one notice row in a lazy list: itemIndex picks the notice, while the fixed index, selected
 * source, site and counts decide its source label and accent color before NoticeItemRow draws it.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

private class DensityItemRow(
    private val items: List<NoticeListItem>,
    private val skin: RedesignSkin,
    private val index: Int,
    private val selectedSource: NoticeSource,
    private val site: DepartmentSite,
    private val sourceCounts: Map<NoticeSource, Int>,
    private val style: NoticeStyle,
    private val onClick: (NoticeListItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        val item = items[itemIndex]
        // Both lookups use the constructor index rather than itemIndex, so every row drawn by one
        // instance shares that context and differs only by item.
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
// The click lambda captures this row's item, so the callback receives the tapped notice.
NoticeItemRow(skin, item, sourceName = sourceName, accent = accent, onClick = { onClick(item) })
    }
}
