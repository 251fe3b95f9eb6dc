/*
 * Gives the lazy list a content type for each index, reading the item only so that its bounds are
 * checked.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem
import kotlin.jvm.functions.Function1

// Content type of a row: all rows share the same (null) type.
class CandyIndexedKeyLambda(
    private val items: List<NoticeListItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
