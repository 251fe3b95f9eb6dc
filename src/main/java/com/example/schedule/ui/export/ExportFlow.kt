/*
 * Drives calendar export from a composable. It keeps three option toggles and the loaded exam list
 * as remembered state, and it rebuilds a preview calendar whenever any of them, or the course and
 * semester inputs, change. The preview and stable setters are passed to CalendarExportSheet. When
 * the sheet reports an action, the callback serialises the current preview's events to bytes on
 * Dispatchers.Default, then writes or hands off the file on Dispatchers.IO, and reports the
 * outcome through the snackbar.
 */
package com.example.schedule.ui.export

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.util.ics.IcsBuilder
import com.example.schedule.util.ics.IcsCalendar
import com.example.schedule.util.ics.IcsFileStore
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 导出日历流程：加载考试、收集导出选项、构建预览日历、执行保存/分享；
 * [CalendarExportSheet] 只负责渲染。
 *
 * 课程由调用方传入，考试经 [viewModel] 加载。
 * [enabled]：=导出开关。false 时 composable 在 `LocalContext` 取得前便返回。
 */
@Composable
fun ExportFlow(
    courses: List<CourseEntity>,
    semesterStart: LocalDate,
    totalWeeks: Int,
    semesterName: String,
    snackbarHostState: SnackbarHostState,
    viewModel: CalendarExportViewModel,
    enabled: Boolean,
    onDismiss: () -> Unit,
) {
    if (!enabled) return
    val context = LocalContext.current
    val scope = viewModel.viewModelScope

    var includeCourses by remember { mutableStateOf(true) }
    var includeExams by remember { mutableStateOf(true) }
    var onlyFutureWeeks by remember { mutableStateOf(false) }
    var exporting by remember { mutableStateOf(false) }
    var exams by remember {
        mutableStateOf<List<com.example.schedule.data.db.ExamEntity>>(emptyList())
    }
    // Keyed on Unit, the load runs once per entry into composition; until it finishes, the preview
    // and examCount reflect zero exams.
    LaunchedEffect(Unit) { exams = viewModel.loadExams() }

    // The preview is recomputed only when a listed key changes, and now is captured at that
    // moment, so an open preview keeps the time it was built with.
    val calendar = remember(
        courses, exams, includeCourses, includeExams, onlyFutureWeeks,
        semesterStart, totalWeeks,
    ) {
        IcsCalendar.buildCalendar(
            IcsCalendar.Request(
                courses = if (includeCourses) courses else emptyList(),
                exams = if (includeExams) exams else emptyList(),
                semesterStart = semesterStart,
                totalWeeks = totalWeeks,
                semesterName = semesterName,
                options = IcsCalendar.Options(includeCourses, includeExams, onlyFutureWeeks),
                dtstamp = java.time.LocalDateTime.now(),
                zone = java.time.ZoneId.systemDefault(),
            ),
        )
    }

    // setter 经 remember 保持引用稳定，抽屉不会因 lambda 换新而重组。
    val setIncludeCourses = remember { { v: Boolean -> includeCourses = v } }
    val setIncludeExams = remember { { v: Boolean -> includeExams = v } }
    val setOnlyFutureWeeks = remember { { v: Boolean -> onlyFutureWeeks = v } }
    // calendar is a key so the remembered callback exports the preview currently shown; without it
    // the lambda would keep serialising the calendar captured on first composition.
    val onAction: (CalendarExportAction) -> Unit = remember(onDismiss, context, scope, snackbarHostState, calendar) {
        { action: CalendarExportAction ->
            onDismiss()
            exporting = true
            scope.launch {
                runCatching {
                    val bytes = withContext(Dispatchers.Default) {
                        // The byte build takes a fresh LocalDateTime.now() instead of the
                        // preview's, so this timestamp reflects when export actually ran.
                        IcsBuilder.buildCalendar(
                            calendar.events,
                            LocalDateTime.now(),
                            calendar.suggestedName,
                            ZoneId.systemDefault(),
                        )
                    }
                    val message = withContext(Dispatchers.IO) {
                        when (action) {
                            CalendarExportAction.SHARE -> {
                                val ok = IcsFileStore.saveToDownloads(context, calendar.suggestedName, bytes) != null
                                if (ok) "已存到「下载」：${calendar.suggestedName}.ics（${calendar.events.size} 条事件）"
                                else "保存失败，可改用「导入日历」"
                            }
                            CalendarExportAction.SAVE -> {
                                val ok = IcsFileStore.shareCalendar(context, calendar.suggestedName, bytes)
                                if (ok) "已生成 ${calendar.events.size} 条事件，请在日历里确认导入"
                                else "没有找到可用的应用来打开日历文件"
                            }
                        }
                    }
                    // Runs back on the launching coroutine once the IO block returns its message.
                    snackbarHostState.showSnackbar(message)
                }.onFailure { t ->
                    snackbarHostState.showSnackbar("导出失败：${t.message ?: "未知错误"}")
                }
                // Reached on both paths, because runCatching catches exceptions from building,
                // file handling and showSnackbar alike.
                exporting = false
            }
        }
    }

    // courseCount and examCount come from the full lists regardless of the toggles, so the sheet
    // can show totals even for unchecked sources.
    CalendarExportSheet(
        preview = calendar,
        courseCount = courses.size,
        examCount = exams.size,
        includeCourses = includeCourses,
        includeExams = includeExams,
        onlyFutureWeeks = onlyFutureWeeks,
        setIncludeCourses = setIncludeCourses,
        setIncludeExams = setIncludeExams,
        setOnlyFutureWeeks = setOnlyFutureWeeks,
        onDismiss = onDismiss,
        onAction = onAction,
    )
}
