package com.example.schedule.ui.notice

/**
 * A callback that deletes the row's download by its id through the view model, the same as
 * DeleteDownloadAction.
 */
private class DeleteDownloadRowAction(
    private val viewModel: NoticeDownloadsViewModel,
    private val row: NoticeDownloadsViewModel.Row,
) : () -> Unit {
    override fun invoke() {
        viewModel.delete(row.record.downloadId)
    }
}
