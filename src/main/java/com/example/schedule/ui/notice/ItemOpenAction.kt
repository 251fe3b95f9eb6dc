/*
 * Binds one notice to a callback, so calling this with no arguments hands that item on.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

private class ItemOpenAction(
    private val onClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
