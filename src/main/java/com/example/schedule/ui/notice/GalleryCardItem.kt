/*
 * Works out the label and accent colour for one notice card, then passes them to PillRow with a
 * click handler bound to that notice. The item's source is looked up by notice URL. When that
 * lookup gives null, style 2 falls back to a fixed label and the muted text colour.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/**
 * A notice card in the gallery list. [style] picks the label: 1 uses the department name,
 * 2 the item's own source, anything else [defaultSource].
 */
@Composable
internal fun LazyItemScope.GalleryCardItem(
    row: NoticeListItem,
    feedCounts: Map<String, NoticeSource?>,
    skin: RedesignSkin,
    style: Int,
    site: DepartmentSite,
    defaultSource: NoticeSource,
    onClick: (NoticeListItem) -> Unit
) {
    val source = feedCounts[row.url]
    val title = when (style) {
        1 -> site.name
        2 -> source?.label ?: "\u6700\u65b0\u53d1\u5e03" // 最新发布
        else -> defaultSource.label
    }
    val accent = when (style) {
        1 -> NoticeStyle.GALLERY.styleColor()
        // Only style 2 depends on the lookup. Style 1 uses the gallery style colour, and other
        // styles use the default source's colour.
        2 -> source?.let { NoticeStyle.GALLERY.sourceColor(it) } ?: skin.muted
        else -> NoticeStyle.GALLERY.sourceColor(defaultSource)
    }
    // Remember keyed on onClick and row keeps the same handler across recompositions until either
    // key changes.
    PillRow(
        skin = skin,
        item = row,
        title = title,
        accent = accent,
        onClick = remember(onClick, row) { GalleryItemClick(onClick, row) }
    )
}
