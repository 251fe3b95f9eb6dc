/*
 * Runs the PDF export on the IO dispatcher and reports the result through Compose state, first
 * clearing the exporting flag and then setting a message that tells failure, a multi-page export
 * or a single-page export apart.
 */
package com.example.schedule.ui.ink

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InkScreenPdfExport(
    private val pageCountState: MutableIntState,
    private val context: Context,
    private val pageAt: (Int) -> Bitmap?,
    private val exportingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
) {

    suspend fun run() {
        // The count is read once, so the export and the message use the same value even if the
        // state changes meanwhile.
        val pages = pageCountState.intValue
        val ok = withContext(Dispatchers.IO) {
            InkScreenPdfExportOk(context, pages, pageAt).export()
        }
        exportingState.value = false
        messageState.value = when {
            !ok -> "PDF 导出失败"
            pages > 1 -> "已导出 $pages 页 PDF 到 Download/墨迹/"
            else -> "已导出 PDF 到 Download/墨迹/"
        }
    }

}
