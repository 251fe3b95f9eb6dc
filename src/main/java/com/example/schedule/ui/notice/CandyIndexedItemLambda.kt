/*
 * Adapts a function that takes an index and an item to the index-only callback a lazy list calls,
 * looking the item up by position first.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem
import kotlin.jvm.functions.Function1

// Maps a row index to the key computed for the item at that index.
class CandyIndexedItemLambda(
    private val itemContent: (Int, NoticeListItem) -> Any,
    private val items: List<NoticeListItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the list's range throws here.
        return itemContent(index, items[index])
    }
}
