/*
 * Turns a notice callback into a no-argument function that always passes the stored item.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

private class ItemClickAction(
    private val onClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
