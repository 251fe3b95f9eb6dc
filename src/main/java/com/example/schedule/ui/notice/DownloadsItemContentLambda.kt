/*
 * Supplies the per-index content for a lazy list of download rows: it looks up the row, remembers
 * open and delete handlers for it and draws a DownloadRow.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DownloadsItemContentLambda(
    private val items: List<NoticeDownloadsViewModel.Row>,
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
    private val context: Context,
    private val model: NoticeDownloadsViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val row = scope.run { items[index] }
        // Keyed on row and context, so a row keeps the same handler across recompositions and gets
        // a new one when its data changes.
        val openDownload = scope.run { remember(row, scope, context) { openDownloadAction(row, context) } }
        val deleteDownload = scope.run { remember(model, row) { deleteDownloadAction(model, row) } }
        DownloadRow(
            style = style,
            skin = skin,
            row = row,
            onOpen = openDownload,
            onDelete = deleteDownload
        )
    }
}
