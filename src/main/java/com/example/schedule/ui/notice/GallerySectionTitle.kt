/*
 * Turns a list of notices into a section header whose count is the list's size.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.schedule.data.notice.NoticeListItem

@Composable
internal fun LazyItemScope.GallerySectionTitle(
    skin: RedesignSkin,
    title: String,
    items: List<NoticeListItem>
) {
    SectionHeader(skin = skin, title = title, count = items.size)
}
