/*
 * Click handler that opens a finished download by guessing a MIME type from the record's file name
 * and passing it with the row's URI to openAttachment.
 */
package com.example.schedule.ui.notice

import android.content.Context
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeDownloadRecord

internal class CandyOpenClick(
    private val row: NoticeDownloadsViewModel.Row,
    private val context: Context,
    private val record: NoticeDownloadRecord,
) : () -> Unit {
    override fun invoke() {
        // When the row has no URI, the tap does nothing.
        row.uri?.let { uri ->
            val mime = HnitNoticeRepository.guessMimeType(record.name)
            openAttachment(context, uri, mime)
        }
    }
}
