/*
 * Wraps a callback and one notice as a no-argument action that passes the callback only the
 * notice's id.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

private class SlateIdClickAction(val onClick: (String) -> Unit, private val item: NoticeListItem) : () -> Unit {
    override fun invoke() = onClick(item.id)
}
