/*
 * Opens the row's downloaded file through openAttachment, using a MIME type guessed from the
 * record's name.
 */
package com.example.schedule.ui.notice

import android.content.Context
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeDownloadRecord

/** 「打开」已下载的附件；没有文件地址时不做任何事。 */
internal class OpenAttachmentAction(
    private val row: NoticeDownloadsViewModel.Row,
    private val context: Context,
    private val record: NoticeDownloadRecord,
) : () -> Unit {
    override fun invoke() {
        val rowUri = row.uri
        if (rowUri != null) {
            // The MIME type depends on the stored record name, not on the uri, so the name alone
            // decides the type passed along.
            val mime = HnitNoticeRepository.guessMimeType(record.name)
            openAttachment(context, rowUri, mime)
        }
    }
}
