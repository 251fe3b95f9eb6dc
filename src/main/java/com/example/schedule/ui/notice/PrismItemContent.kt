/*
 * Draws one notice row of the prism list: it picks a source label and colour by mode, then passes
 * them to HighlightRow with a click that reports this row's notice.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/**
 * 棱镜列表中的单条通知：按分组方式（1 为按站点，2 为全部）确定显示的来源名称和颜色。
 */
class PrismItemContent(val items: List<NoticeListItem>,
    val sources: Map<String, NoticeSource>,
    val skin: RedesignSkin,
    val mode: Int,
    val site: DepartmentSite,
    val source: NoticeSource,
    val onClick: (NoticeListItem) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        val perItem = sources[item.url]
        // Mode 1 labels every row with the site name in a fixed purple. Mode 2 uses the source
        // found under the notice's URL, or a default label with skin.faint when no source matches.
        // Any other mode uses the single given source.
        val (sourceName, sourceColor) = when (mode) {
            1 -> site.name to Color(0xFF7A5AF8)
            2 ->
                (perItem?.label ?: "最新发布") to
                    (perItem?.let { NoticeStyle.PRISM.sourceColor(it) } ?: skin.faint)
            else -> source.label to NoticeStyle.PRISM.sourceColor(source)
        }
        HighlightRow(skin, item, sourceName, sourceColor) { onClick(item) }
    }
}
