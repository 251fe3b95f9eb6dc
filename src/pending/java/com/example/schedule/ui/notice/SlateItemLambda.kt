/*
 * Renders one row of a lazy notice list. The invoke operator takes the item at the given index,
 * picks its label according to variant, and hands it, its selection flag and its click callbacks
 * to SlateRow.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

private class SlateItemLambda(
    private val items: List<NoticeListItem>,
    private val skin: RedesignSkin,
    private val variant: Int,
    private val sourcesById: Map<String, NoticeSource>,
    private val fallbackLabel: String,
    private val source: NoticeSource,
    private val selectedId: String?,
    private val onItemClick: (NoticeListItem) -> Unit,
    private val onItemMore: (NoticeListItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // Variant 2 labels each row with the name of its own source
        val label = when (variant) {
            // Variant 1 gives every row the same fallbackLabel, and any variant other than 1 or 2
            // uses the shared source's name.
            1 -> fallbackLabel
            // A sourceId missing from sourcesById gets a fixed string instead.
            2 -> sourcesById[item.sourceId]?.name ?: "最新发布"
            else -> source.name
        }
        // Only the row whose id equals selectedId is drawn as selected.
        val selected = selectedId == item.id
        SlateRow(
            skin = skin,
            item = item,
            label = label,
            selected = selected,
            onClick = { onItemClick(item) },
            onMoreClick = { onItemMore(item) },
        )
    }
}
