/*
 * Pairs a click callback with one notice so that invoking it hands over that whole notice.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

private class SlateItemClickAction(val onClick: (NoticeListItem) -> Unit, private val item: NoticeListItem) : () -> Unit {
    override fun invoke() = onClick(item)
}
