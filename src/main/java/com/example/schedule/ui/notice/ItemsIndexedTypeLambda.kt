/*
 * Content-type function that always yields null, though it still indexes the list.
 */
package com.example.schedule.ui.notice

private class ItemsIndexedTypeLambda(
    private val items: List<NoticeDownloadsViewModel.Row>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index].let { null }
}
