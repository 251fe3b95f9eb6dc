/*
 * Click handler object that removes the row's download record from the view model when invoked.
 */
package com.example.schedule.ui.notice

internal class CandyRetryClick(
    private val viewModel: NoticeDownloadsViewModel,
    private val row: NoticeDownloadsViewModel.Row,
) : () -> Unit {
    override fun invoke() {
        viewModel.remove(row.record.downloadId)
    }
}
