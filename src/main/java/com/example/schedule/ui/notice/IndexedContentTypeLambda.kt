/*
 * Gives every row index a null content type, and an index outside items still throws from the list
 * lookup.
 */
package com.example.schedule.ui.notice

private class IndexedContentTypeLambda(
    private val items: List<NoticeDownloadsViewModel.Row>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type; the index is still looked up.
        items[index]
        return null
    }
}
