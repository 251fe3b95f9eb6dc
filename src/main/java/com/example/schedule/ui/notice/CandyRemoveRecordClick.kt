/*
 * Click handler for the failed-state button: it plays a light haptic tap, then removes the row's
 * download record from the view model.
 */
package com.example.schedule.ui.notice

import com.example.schedule.util.Haptics

internal class CandyRemoveRecordClick(
    private val viewModel: NoticeDownloadsViewModel,
    private val row: NoticeDownloadsViewModel.Row,
) : () -> Unit {
    override fun invoke() {
        Haptics.tapLight()
        viewModel.remove(row.record.downloadId)
    }
}
