/*
 * Binds one notice item to a click callback, so a no-argument click passes that item to the shared
 * handler.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem
import kotlin.jvm.functions.Function0

internal class DawnDeptItemClickLambda(
    private val onClick: (NoticeListItem) -> Unit,
    private val item: NoticeListItem,
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
