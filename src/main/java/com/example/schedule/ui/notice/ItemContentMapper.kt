/*
 * Maps a list index to the key of the item at that index; an out-of-range index throws.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

internal class ItemContentMapper(
    private val items: List<NoticeListItem>,
    private val key: (NoticeListItem) -> Any,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
