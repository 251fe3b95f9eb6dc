/*
 * Saves the current week's grid as an image through ScheduleImageExporter, using the semester
 * start and week number from state. It then reports the result in a snackbar on the main
 * dispatcher.
 */
package com.example.schedule.ui.week

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.example.schedule.util.ScheduleImageExporter
import com.example.schedule.util.WeekCalculator
import com.example.schedule.util.pdf.WeekRenderTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExportCurrentWeekAction(
    context: Context,
    state: State<WeekUiState>,
    renderTheme: WeekRenderTheme,
    snackbarHostState: SnackbarHostState
) {
    // runCatching turns an exception thrown while saving into a failure result, so it is reported
    // as a message and does not propagate.
    val result = runCatching {
        ScheduleImageExporter.saveScheduleImage(
            context = context,
            grid = state.value.grid,
            weekNumber = state.value.week,
            semesterName = state.value.semesterName,
            weekMonday = WeekCalculator.mondayOfWeek(state.value.semesterStart, state.value.week),
            theme = renderTheme,
            today = state.value.today,
            includeWallpaper = weekBackgroundBitmap(state),
            weekBgDim = state.value.weekBgDim
        )
    }
    // There are three outcomes. An exception shows its message, or the unknown-error text if it
    // has none. A true result confirms the save. False or null asks the user to retry.
    val msg = if (result.isFailure) {
        "导出失败：${result.exceptionOrNull()?.message ?: "未知错误"}"
    } else if (result.getOrNull() == true) {
        "已保存到相册，分享面板已弹出"
    } else {
        "导出失败，请重试"
    }
    // showSnackbar suspends until the snackbar is dismissed.
    withContext(Dispatchers.Main) { snackbarHostState.showSnackbar(msg) }
}
