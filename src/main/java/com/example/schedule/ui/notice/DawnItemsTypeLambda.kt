/*
 * Returns null for every index after indexing items, so out-of-range indices still throw.
 */
package com.example.schedule.ui.notice

class DawnItemsTypeLambda(
    private val items: List<NoticeDownloadsViewModel.Row>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
