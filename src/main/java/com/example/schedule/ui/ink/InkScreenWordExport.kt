/*
 * Runs the Word export on the IO dispatcher, then clears the exporting flag and posts a status
 * message once the result is back on the caller's dispatcher.
 */
package com.example.schedule.ui.ink

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InkScreenWordExport(
    private val pageCountState: MutableIntState,
    private val context: Context,
    private val pageAt: (Int) -> Bitmap?,
    private val exportingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
) {

    suspend fun run() {
        // The count is captured before the thread switch, so the export and the message agree even
        // if the page count changes during the export.
        val pages = pageCountState.intValue
        val ok = withContext(Dispatchers.IO) {
            InkScreenWordExportOk(context, pages, pageAt).export()
        }
        exportingState.value = false
        messageState.value = when {
            !ok -> "Word 导出失败"
            pages > 1 -> "已导出 $pages 页 Word 到 Download/墨迹/"
            else -> "已导出 Word 到 Download/墨迹/"
        }
    }

}
