/*
 * Binds a notice list to a NoticeKeyExtractor. invoke fetches items[index] and passes both the
 * index and that item to the extractor.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

class GazetteIndexedItemContent(
    private val content: NoticeKeyExtractor,
    private val items: List<NoticeListItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = content.invoke(index, items[index])
}
