/*
 * Maps a list index to a content type, which is always null through NullKeyLambda.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

internal class ItemTypeMapper(
    private val items: List<NoticeListItem>,
) : (Int) -> Any? {
    private val contentType: (Any?) -> Any? = NullKeyLambda

    override fun invoke(index: Int): Any? = contentType(items[index])
}
