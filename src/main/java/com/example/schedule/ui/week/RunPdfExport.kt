/*
 * Renders the term's courses and, when chosen, the loaded exams into a PDF in the given theme, then
 * saves or shares it depending on the action. One snackbar reports the result, including the page
 * count. The exam choice decides both which exams go into the PDF and the includeExams flag, and any
 * failure becomes the snackbar text.
 */
package com.example.schedule.ui.week

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import com.example.schedule.data.db.ExamEntity
import com.example.schedule.ui.export.PdfExportAction
import com.example.schedule.util.pdf.PdfFileStore
import com.example.schedule.util.pdf.SchedulePdfExporter
import com.example.schedule.util.pdf.WeekRenderTheme

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runPdfExport(
    theme: WeekRenderTheme,
    action: Int,
    context: Context,
    state: State<WeekUiState>,
    selectionEnabled: State<Boolean>,
    selectedItems: State<List<ExamEntity>?>,
    showPageNumbers: State<Boolean>,
    snackbarHostState: SnackbarHostState
) {
    val message = try {
        // Exams are used only while chosen. Exams not loaded yet, or the choice turned off, yield
        // an empty list.
        val items = if (selectionEnabled.value) selectedItems.value.orEmpty() else emptyList()
        // The whole state is passed to weekBackgroundBitmap, and its weekBgDim value goes along as
        // the wallpaper dim.
        val result = SchedulePdfExporter.exportPdf(
            SchedulePdfExporter.Request(
                courses = state.value.termCourses,
                exams = items,
                semesterStart = state.value.semesterStart,
                totalWeeks = state.value.totalWeeks,
                semesterName = state.value.semesterName,
                today = state.value.today,
                theme = theme,
                onlyFutureWeeks = showPageNumbers.value,
                includeExams = selectionEnabled.value,
                bgImage = weekBackgroundBitmap(state),
                bgDim = state.value.weekBgDim
            )
        )
        when (action) {
            PdfExportAction.SAVE -> {
                val ok = PdfFileStore.saveToDownloads(
                    context = context,
                    baseName = result.suggestedName,
                    bytes = result.bytes
                )
                // Any non-null save result counts as success, and pageCount from the export result
                // tells the user how many pages were written.
                if (ok != null) "已存到「下载」：${result.suggestedName}.pdf（${result.pageCount} 页）"
                else "保存失败，可改用「分享」"
            }
            else -> { // PdfExportAction.SHARE
                val opened = PdfFileStore.shareAsPdf(
                    context = context,
                    baseName = result.suggestedName,
                    bytes = result.bytes
                )
                if (opened) "已生成 ${result.pageCount} 页 PDF，请在面板里选择应用"
                else "没有找到可打开 PDF 的应用"
            }
        }
    } catch (t: Throwable) {
        "导出失败：${t.message ?: "未知错误"}"
    }
    // Switches to the main dispatcher to show the snackbar, whichever dispatcher the export ran
    // on.
    withContext(Dispatchers.Main) { snackbarHostState.showSnackbar(message) }
}
