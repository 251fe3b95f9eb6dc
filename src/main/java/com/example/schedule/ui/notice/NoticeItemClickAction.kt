/*
 * Binds one notice item to a click callback, so invoking it with no arguments calls
 * onItemClick(item).
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

import kotlin.Unit

internal class NoticeItemClickAction(
    private val onItemClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
