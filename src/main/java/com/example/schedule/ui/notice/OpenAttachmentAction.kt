/*
 * A callback that opens a downloaded attachment, passing a MIME type guessed from the record's
 * file name.
 */
package com.example.schedule.ui.notice

import android.content.Context
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeDownloadRecord

private class OpenAttachmentAction(
    private val row: NoticeDownloadsViewModel.Row,
    private val context: Context,
    private val record: NoticeDownloadRecord,
) : () -> Unit {
    override fun invoke() {
        // A row with a null URI does nothing, and no MIME type is guessed.
        row.uri?.let { uri ->
            val mime = HnitNoticeRepository.guessMimeType(record.name)
            openAttachment(context, uri, mime)
        }
    }
}
