/*
 * Adapts a notice callback to a no-argument function that always passes its stored item along.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

private class ItemSelectAction(
    private val onClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
