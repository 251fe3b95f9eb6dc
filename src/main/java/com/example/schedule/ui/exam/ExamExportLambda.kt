/*
 * Performs one exam export as a suspend step. It builds the calendar bytes on the Default
 * dispatcher, then runs the export and gets the result message on IO, and finally shows that
 * message in the snackbar.
 */
package com.example.schedule.ui.exam

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.example.schedule.ui.export.CalendarExportAction
import com.example.schedule.util.ics.IcsCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExamExportLambda(
    private val snackbarState: SnackbarHostState,
    private val calendar: IcsCalendar.Calendar,
    private val action: CalendarExportAction,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The bytes are built first because the export step needs them as input.
            val bytes = withContext(Dispatchers.Default) { ExamCalendarBytesLambda(calendar).invoke() }
            val msg = withContext(Dispatchers.IO) {
                ExamExportMessageLambda(action, context, calendar, bytes).invoke()
            }
            snackbarState.showSnackbar(msg)
        } catch (e: Throwable) {
            snackbarState.showSnackbar("导出失败：${e.message ?: "未知错误"}")
        }
    }
}
