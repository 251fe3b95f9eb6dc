/*
 * Removes the row's download by passing its record's downloadId to the view model's
 * remove.
 */
package com.example.schedule.ui.notice

/** 删除 Gazette 风格列表中该行对应的下载记录。 */
internal class GazetteRowDeleteAction(
    private val model: NoticeDownloadsViewModel,
    private val row: NoticeDownloadsViewModel.Row,
) : () -> Unit {
    override fun invoke() {
        val id = row.record.downloadId
        model.remove(id)
    }
}
