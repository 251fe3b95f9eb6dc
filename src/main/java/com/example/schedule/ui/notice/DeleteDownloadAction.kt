/*
 * A callback that asks the view model to delete the given row's download, keyed by its download
 * id.
 */
package com.example.schedule.ui.notice

import com.example.schedule.util.Haptics

private class DeleteDownloadAction(
    private val viewModel: NoticeDownloadsViewModel,
    private val row: NoticeDownloadsViewModel.Row,
) : () -> Unit {
    override fun invoke() {
        viewModel.delete(row.record.downloadId)
    }
}

/*
 * Builds a delete handler that gives light haptic feedback, then removes the row's item by id.
 */
internal fun deleteDownloadAction(
    model: NoticeDownloadsViewModel,
    row: NoticeDownloadsViewModel.Row
): () -> Unit = {
    Haptics.tapLight()
    model.remove(row.record.downloadId)
}
