/*
 * Binds one notice item to a click callback, so a card's no-argument click handler passes that
 * exact item to the shared handler.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

internal class CandyDeptItemClickLambda(
    private val onClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem,
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
