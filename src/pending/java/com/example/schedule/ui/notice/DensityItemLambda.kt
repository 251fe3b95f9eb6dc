/*
 * Renders one notice row of a lazy list from its index. It looks up the item, resolves its source
 * name and accent color from the density level, source, site, map and style, and passes them with
 * a click callback to noticeItem.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/** 密度列表中单条通知的条目内容。 */
class DensityItemLambda(
    private val items: List<NoticeListItem>,
    private val skin: RedesignSkin,
    private val densityLevel: Int,
    private val source: NoticeSource,
    private val site: DepartmentSite,
    private val map: Map<String, String>,
    private val style: NoticeStyle,
    private val allItems: List<NoticeListItem>,
    private val onClick: (NoticeListItem) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index is used without a bounds check, so it must be within items.
        val it = items[index]
        val name = resolveSourceName(densityLevel, source, site, it, map)
        val accent = resolveAccentColor(style, densityLevel, source, skin, it, map)
        // The last-row flag compares ids with the final entry of allItems, not items, so allItems
        // must be non-empty or last() throws.
        noticeItem(skin, it, name, accent, it.id == allItems.last().id, { onClick(it) })
    }
}
