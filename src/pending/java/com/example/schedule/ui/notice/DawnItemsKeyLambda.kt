/*
 * Supplies item keys by passing each index and its row to the NoticeKeyExtractor.
 */
package com.example.schedule.ui.notice

class DawnItemsKeyLambda(
    private val itemContent: NoticeKeyExtractor,
    private val items: List<NoticeDownloadsViewModel.Row>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return itemContent.invoke(p1, items[p1])
    }
}
