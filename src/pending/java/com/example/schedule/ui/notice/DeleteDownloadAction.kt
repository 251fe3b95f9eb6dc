/*
 * A callback that asks the view model to delete the given row's download, keyed by its download
 * id.
 */
package com.example.schedule.ui.notice

private class DeleteDownloadAction(
    private val viewModel: NoticeDownloadsViewModel,
    private val row: NoticeDownloadsViewModel.Row,
) : () -> Unit {
    override fun invoke() {
        viewModel.delete(row.record.downloadId)
    }
}
