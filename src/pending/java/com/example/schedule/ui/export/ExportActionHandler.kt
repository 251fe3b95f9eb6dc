/*
 * Turns an export choice into a single background job and provides the health-ring home content as
 * a list-building lambda. handleExportAction relies on a busy flag owned by the caller so that
 * only one export runs at a time. It sets the flag, closes the dialog and runs runExport in the
 * given scope, then clears the flag when the export finishes.
 */
package com.example.schedule.ui.export

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.ui.home.style.HealthRingBody
import com.example.schedule.ui.home.style.HomeStyleActions
import com.example.schedule.ui.home.style.StyleSemester
import com.example.schedule.ui.home.style.StyleToday
import com.example.schedule.util.Haptics
import com.example.schedule.util.ics.IcsCalendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 处理导出档位选择:导出进行中忽略重复点击,否则关闭弹窗并在协程里执行导出。
 */
internal fun handleExportAction(
    action: CalendarExportAction,
    exportCalendar: IcsCalendar.Calendar,
    context: Context,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    exportBusy: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    // The flag is checked and set right here, before the coroutine is launched. A second tap that
    // arrives before the coroutine starts is therefore already ignored.
    if (exportBusy.value) return
    exportBusy.value = true
    Haptics.tapLight()
    // The dialog is closed before the export starts, so it goes away at once instead of waiting
    // for the export to finish.
    onDismiss()
    scope.launch {
        runExport(
            snackbar = snackbar,
            exportCalendar = exportCalendar,
            action = action,
            context = context,
        )
        // The flag is cleared only after runExport returns, inside the same coroutine, so a new
        // export can start only once the previous one has finished.
        exportBusy.value = false
    }
}

/**
 * 生成健康环风格首页的列表内容。
 */
internal fun healthRingContent(
    state: HomeUiState,
    weather: WeatherInfo,
    quote: FunnyQuote,
    actions: HomeStyleActions,
    today: StyleToday,
    semester: StyleSemester,
): LazyListScope.() -> Unit = {
    HealthRingBody(state, weather, quote, actions, today, semester)
}
