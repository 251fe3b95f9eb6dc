/*
 * Builds each lazy-list entry of the Dawn download list. It looks up the row by index, remembers a
 * DawnRowAction as the delete callback, and hands that callback and a DawnDownloadRowContent to
 * SwipeToDeleteRow.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

/** Dawn 风格下载列表的列表项：可滑动删除的一行。 */
class DawnItemContentLambda(
    private val items: List<NoticeDownloadsViewModel.Row>,
    private val model: NoticeDownloadsViewModel,
    private val chrome: NoticeChrome,
    private val itemsState: State<List<NoticeDownloadsViewModel.Row>>,
    private val context: Context,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Reads the captured items list, not itemsState, so the index must fall within the list
        // this lambda was built with.
        val row = items[index]
        val record = row.record
        val onDelete: () -> Unit = remember(model, row) { DawnRowAction(model, row) }
        SwipeToDeleteRow(onDelete, content = DawnDownloadRowContent(row, chrome, index, itemsState, record, context, model))
    }
}
