/*
 * Wraps a click callback together with one notice so the pair can be passed as a no-argument
 * action.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

private class PrismItemClickAction(
    val onClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem,
) : () -> Unit {
    override fun invoke() = onClick(item)
}
