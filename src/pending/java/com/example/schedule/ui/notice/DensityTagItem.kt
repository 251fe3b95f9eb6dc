/*
 * Fills one lazy list slot with a tag row built by NoticeTagRow from the skin, the title and
 * items.size; an empty list gives 0.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.NoticeListItem

private class DensityTagItem(
    private val skin: RedesignSkin,
    private val title: String,
    private val items: List<NoticeListItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
NoticeTagRow(skin, title, items.size)
    }
}
