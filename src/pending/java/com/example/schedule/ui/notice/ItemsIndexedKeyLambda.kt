/*
 * Adapts a NoticeKeyExtractor into a per-index key function over a fixed row list.
 */
package com.example.schedule.ui.notice

private class ItemsIndexedKeyLambda(
    private val keyFn: NoticeKeyExtractor,
    private val items: List<NoticeDownloadsViewModel.Row>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyFn(index, items[index])
}
