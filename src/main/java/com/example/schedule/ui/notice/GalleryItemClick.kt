/*
 * Binds one notice to a click callback so the pair works as a click handler with no arguments.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

internal class GalleryItemClick(
    private val onClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
