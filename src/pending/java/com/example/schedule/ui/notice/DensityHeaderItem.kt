/*
 * Fills one lazy list slot with a summary row by passing the skin, the title and only the number
 * of items to renderSourceSummaryRow.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.NoticeListItem

private class DensityHeaderItem(
    private val skin: RedesignSkin,
    private val title: String,
    private val items: List<NoticeListItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
renderSourceSummaryRow(skin, title, items.size)
    }
}
