/*
 * Has the same effect as the delete action: it passes the row record's downloadId to
 * remove on the view model.
 */
package com.example.schedule.ui.notice

/** Gazette 风格列表中「移除记录」：移除该行对应的下载记录。 */
internal class GazetteRowRemoveAction(
    private val model: NoticeDownloadsViewModel,
    private val row: NoticeDownloadsViewModel.Row,
) : () -> Unit {
    override fun invoke() {
        val id = row.record.downloadId
        model.remove(id)
    }
}
