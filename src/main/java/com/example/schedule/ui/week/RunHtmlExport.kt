/*
 * Exports the current week state as HTML, then saves or shares the bytes depending on the action,
 * and always ends by showing one snackbar message. Any throwable from the export or the file step
 * becomes that message instead of propagating.
 */
package com.example.schedule.ui.week

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import com.example.schedule.ui.export.HtmlExportAction
import com.example.schedule.util.html.HtmlFileStore
import com.example.schedule.util.html.ScheduleHtmlExporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runHtmlExport(
    context: Context,
    action: HtmlExportAction,
    state: State<WeekUiState>,
    snackbarHostState: SnackbarHostState
) {
    val message = try {
        // Each field is read from state.value when the export starts, so the HTML reflects the
        // state at that moment.
        val result = ScheduleHtmlExporter.exportHtml(
            context = context,
            request = ScheduleHtmlExporter.Request(
                courses = state.value.termCourses,
                semesterStart = state.value.semesterStart,
                totalWeeks = state.value.totalWeeks,
                semesterName = state.value.semesterName,
                today = state.value.today
            )
        )
        when (action) {
            HtmlExportAction.SAVE -> {
                val ok = HtmlFileStore.saveToDownloads(
                    context = context,
                    baseName = result.suggestedName,
                    bytes = result.bytes
                )
                // Any non-null save result counts as success, and the message repeats the
                // suggested name with the .html suffix added.
                if (ok != null) "已存到「下载」：${result.suggestedName}.html（点开即用浏览器看）"
                else "保存失败，可改用「分享」"
            }
            HtmlExportAction.SHARE -> {
                val opened = HtmlFileStore.shareHtml(
                    context = context,
                    baseName = result.suggestedName,
                    bytes = result.bytes
                )
                if (opened) "已生成交互式网页，请在面板里选择浏览器打开"
                else "没有找到可打开网页的应用"
            }
        }
    } catch (t: Throwable) {
        "导出失败：${t.message ?: "未知错误"}"
    }
    // showSnackbar suspends until the snackbar is dismissed, so this function normally returns
    // only after the message has gone.
    withContext(Dispatchers.Main) { snackbarHostState.showSnackbar(message) }
}
