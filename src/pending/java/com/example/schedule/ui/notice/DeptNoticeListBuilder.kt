/*
 * Fills a lazy list with department notices in one of two styles chosen by caseIndex: case 0 uses
 * the gazette providers, any other case uses the dawn providers. Both read the feed's current
 * items and emit one row per item, each with a key and a content-type provider. They then add a
 * single footer item that receives the whole feed state. Only the dawn row content also gets
 * feedState.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListScope
import com.example.schedule.data.notice.NoticeListItem

class DeptNoticeListBuilder(
    val feedState: DeptNoticeViewModel.FeedState,
    val onItemClick: Function1<NoticeListItem, Unit>,
    val chrome: NoticeChrome,
    val caseIndex: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (caseIndex) {
            0 -> buildGazette(scope)
            else -> buildDawn(scope)
        }
    }
    private fun buildGazette(scope: LazyListScope) {
        // Items are read once, so the count, keys, content types and row content all see the same
        // list.
        val items = feedState.items
        scope.items(
            count = items.size,
            key = DeptGazetteKeys(
                index = IndexedItemContent(0),
                items = items
            ),
            contentType = DeptGazetteContentTypes(items = items),
            itemContent = DeptGazetteItems(
                items = items,
                onItemClick = onItemClick,
                chrome = chrome
            )
        )
        // Added after the item rows, so the footer is always the last entry in the list.
        scope.item(
            key = "footer",
            content = DeptGazetteFooter(
                feedState = feedState,
                chrome = chrome
            )
        )
    }
    private fun buildDawn(scope: LazyListScope) {
        val items = feedState.items
        scope.items(
            count = items.size,
            key = DeptDawnKeys(
                index = IndexedItemContent(2),
                items = items
            ),
            contentType = DeptDawnContentTypes(items = items),
            itemContent = DeptDawnItems(
                items = items,
                onItemClick = onItemClick,
                chrome = chrome,
                feedState = feedState
            )
        )
        scope.item(
            key = "footer",
            content = DeptDawnFooter(
                feedState = feedState,
                chrome = chrome
            )
        )
    }
}
