/*
 * Turns a NoticeKeyExtractor into an index-to-key function by fetching the row at that index and
 * passing both.
 */
package com.example.schedule.ui.notice

private class IndexedKeyOf(
    private val content: NoticeKeyExtractor,
    private val items: List<NoticeDownloadsViewModel.Row>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return content(index, item)
    }
}
