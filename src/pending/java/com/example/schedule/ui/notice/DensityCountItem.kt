/*
 * Fills one lazy list slot with a count row: sourceCountRow receives the skin, the title and
 * items.size, so only the list length matters.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.NoticeListItem

private class DensityCountItem(
    private val skin: RedesignSkin,
    private val title: String,
    private val items: List<NoticeListItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
sourceCountRow(skin, title, items.size)
    }
}
