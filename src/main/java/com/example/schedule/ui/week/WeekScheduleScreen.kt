/*
 * The week timetable screen: the toolbar of the chosen toolbar style, the page of the chosen view
 * (week grid, time axis or term list), the course menu (edit, hide, copy to next week, delete)
 * opened by a long press, and the export sheet with its four exports (PDF, web page, week picture,
 * phone calendar). Also the reusable slot contents: a "follow the current semester" label, a "no
 * semester data until sync" notice in a secondary color, and RowScope button labels for edit,
 * delete, copy to next week and cancel.
 */
package com.example.schedule.ui.week

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.ExamEntity
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.export.CalendarExportViewModel
import com.example.schedule.ui.export.ExportFlow
import com.example.schedule.ui.export.HtmlExportSheet
import com.example.schedule.ui.export.PdfExportSheet
import com.example.schedule.ui.theme.LocalMinimalMode
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.isDarkTheme
import com.example.schedule.util.ClassTime
import com.example.schedule.util.CourseColors
import com.example.schedule.util.NamePalette
import com.example.schedule.util.WeekCalculator
import com.example.schedule.util.pdf.SchedulePdfExporter
import com.example.schedule.util.pdf.WeekRenderTheme
import kotlinx.coroutines.launch

val followSemesterText: @Composable () -> Unit = {
    Text("跟随教务当前学期", style = MaterialTheme.typography.labelMedium)
}

val noSemesterText: @Composable () -> Unit = {
    Text(
        "暂无学期数据（教务一键同步后可用）",
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Empty lambdas here and below render nothing when passed into a slot.
 */
val emptyTitle: @Composable () -> Unit = {}

val emptyConfirm: @Composable () -> Unit = {}

val editAction: @Composable RowScope.() -> Unit = {
    Text("编辑")
}

val deleteAction: @Composable RowScope.() -> Unit = {
    Text("删除", color = MaterialTheme.colorScheme.error)
}

val copyAction: @Composable RowScope.() -> Unit = {
    Text("复制到下周")
}

val cancelAction: @Composable RowScope.() -> Unit = {
    Text("取消")
}

val deleteTitle: @Composable () -> Unit = {}

val deleteBody: @Composable () -> Unit = {}

val cancelDelete: @Composable RowScope.() -> Unit = {
    Text("取消")
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeekScheduleScreen(
    navController: NavController,
    viewModel: WeekScheduleViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val viewMode by viewModel.viewMode.collectAsStateWithLifecycle()
    // The id of the course whose menu is open (a long press stores it), or null.
    val selectedCourse = remember { mutableStateOf<Any?>(null) }
    val showExport = remember { mutableStateOf(false) }
    // The export opened from the sheet (see WeekExportDialogs); the results show in the snackbar.
    val exportKind = remember { mutableStateOf(0) }
    val snackbar = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val spec = LocalSkinSpec.current
    val simple = LocalMinimalMode.current
    // The exported pages take the screen's look: skin spec, course card style, simple mode, skin
    // and the hues of the term's course names.
    val renderTheme = {
        val s = uiState.value
        WeekRenderTheme.create(spec, s.courseCardSkin, simple, ScheduleSkin.fromId(s.scheduleSkin),
            NamePalette.assignHues(s.termCourses.map { it.name }.toSet()))
    }

    Box(modifier = Modifier.fillMaxSize()) {
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        // The toolbar style setting picks the toolbar: simple mode keeps the hollow pills, styles 1
        // and 11 to 13 are the minimal capsules, the others the styled headers.
        val onExport = { showExport.value = true }
        val capsule = CapsuleToolbarVariant.fromToolbarStyle(uiState.value.toolbarStyle)
        when {
            simple -> WeekToolbar(uiState.value, viewMode, viewModel, onExport)
            capsule != null -> ScheduleToolbar(uiState.value, viewMode, viewModel, onExport, capsule)
            else -> ScheduleTopBar(uiState.value, viewMode, viewModel, onExport)
        }
        if (!uiState.value.hasData) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "本学期还没有课程",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    modifier = Modifier.weight(1f)
                )
                TextButton(onClick = { navController.navigate(Screen.Import.route) }) { Text("导入课表") }
            }
        }
        val content = remember(navController, viewModel) {
            WeekModeFallbackContent(navController, viewModel, uiState, selectedCourse)
        }
        AnimatedContent(targetState = viewMode, label = "weekViewMode") { mode ->
            content(this, mode)
        }
    }
    SnackbarHost(snackbar, modifier = Modifier.align(Alignment.BottomCenter))
    }

    val courseId = selectedCourse.value as? Long
    if (courseId != null) {
        val course = uiState.value.termCourses.firstOrNull { it.id == courseId }
        AlertDialog(
            onDismissRequest = { selectedCourse.value = null },
            title = { Text(course?.name ?: "课程") },
            text = {
                Column {
                    TextButton(onClick = { WeekDeleteCopyAction(navController, courseId, selectedCourse, 2).invoke() }, content = editAction)
                    TextButton(onClick = { selectedCourse.value = null; viewModel.hideCourse(courseId) }) { Text("本周隐藏") }
                    TextButton(onClick = { WeekDeleteCopyAction(viewModel, courseId, selectedCourse, 1).invoke() }, content = copyAction)
                    TextButton(onClick = { WeekDeleteCopyAction(viewModel, courseId, selectedCourse, 0).invoke() }, content = deleteAction)
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { selectedCourse.value = null }, content = cancelAction) }
        )
    }

    if (showExport.value) {
        val close = { showExport.value = false }
        val open = { kind: Int -> showExport.value = false; exportKind.value = kind }
        ModalBottomSheet(onDismissRequest = close) {
            Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                WeekScheduleScreenKtExportChoiceSheet1(
                    { open(1) },
                    { open(2) },
                    { close(); scope.launch { ExportCurrentWeekAction(context, uiState, renderTheme(), snackbar) } },
                    { open(3) },
                    close
                )()
            }
        }
    }
    WeekExportDialogs(exportKind, uiState, renderTheme, snackbar)
}

/**
 * The export chosen in the sheet: 1 opens the PDF dialog (courses, optional exams, only the weeks
 * still to come), 2 the web page dialog, 3 the phone calendar flow; each runs its export and
 * reports it in [snackbar]. 0 shows nothing.
 */
@Composable
private fun WeekExportDialogs(
    exportKind: MutableState<Int>,
    uiState: State<WeekUiState>,
    renderTheme: () -> WeekRenderTheme,
    snackbar: SnackbarHostState
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = uiState.value
    val dismiss = { exportKind.value = 0 }
    when (exportKind.value) {
        1 -> {
            val examsChosen = remember { mutableStateOf(true) }
            val exams = remember { mutableStateOf<List<ExamEntity>?>(null) }
            val hasExams = remember { mutableStateOf(false) }
            val onlyFuture = remember { mutableStateOf(false) }
            LoadExamsEffect(hiltViewModel<CalendarExportViewModel>(), examsChosen, exams, hasExams)
            val plan = SchedulePdfExporter.buildPlan(
                state.termCourses, exams.value.orEmpty(), state.semesterStart, state.totalWeeks, state.today,
                onlyFuture.value, examsChosen.value
            )
            PdfExportSheet(
                state.termCourses.size, exams.value.orEmpty().size, examsChosen.value && exams.value == null, plan,
                examsChosen.value, onlyFuture.value, { examsChosen.value = it }, { onlyFuture.value = it }, dismiss
            ) { action ->
                dismiss()
                scope.launch { runPdfExport(renderTheme(), action, context, uiState, examsChosen, exams, onlyFuture, snackbar) }
            }
        }
        2 -> HtmlExportSheet(state.termCourses.size, state.totalWeeks, dismiss) { action ->
            dismiss()
            scope.launch { runHtmlExport(context, action, uiState, snackbar) }
        }
        3 -> ExportFlow(
            state.termCourses, state.semesterStart, state.totalWeeks, state.semesterName, snackbar,
            hiltViewModel<CalendarExportViewModel>(), true, dismiss
        )
    }
}

/** One choice of the export sheet: a label, a line of explanation, the whole row tappable. */
@Composable
fun ExportRow(title: String, description: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.06f))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text(title, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
        Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
    }
}

/** Height of one section row of the week grid. */
private val SectionRowHeight = 56.dp

/** Width of the section number column of the week grid. */
private val SectionColumnWidth = 32.dp

/**
 * The week grid: a header with the seven dates of the shown week, then ten section rows with the
 * week's courses placed by day and section; courses that share sections sit side by side. A tap
 * opens a course, a long press hands its id to [onWeekChanged] (the course menu), and a tap on a
 * free slot starts a new course there.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WeekPage(
    state: WeekUiState,
    navController: NavController,
    onWeekChanged: (Long) -> Any,
    headerAreaHeight: Dp = 0.dp
) {
    val monday = WeekCalculator.mondayOfWeek(state.semesterStart, state.week)
    val dark = isDarkTheme()
    val skin = ScheduleSkin.fromId(state.scheduleSkin)
    BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(top = headerAreaHeight)) {
        val dayWidth = (maxWidth - SectionColumnWidth) / 7
        Column {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Spacer(Modifier.width(SectionColumnWidth))
                for (day in 1..7) {
                    val date = monday.plusDays((day - 1).toLong())
                    val isToday = date == state.today
                    Column(modifier = Modifier.width(dayWidth), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "周${WeekHeaderLabels[day - 1]}",
                            fontSize = 12.sp,
                            fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal,
                            color = if (isToday) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        )
                        Text(
                            "${date.monthValue}/${date.dayOfMonth}",
                            fontSize = 10.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
            Box(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                Column {
                    for (section in 1..10) {
                        Row(modifier = Modifier.height(SectionRowHeight)) {
                            Column(
                                modifier = Modifier.width(SectionColumnWidth).fillMaxHeight(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                Text("$section", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                                Text(
                                    ClassTime.getSectionStart(section).toString(),
                                    fontSize = 8.sp,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                            for (day in 1..7) {
                                Box(
                                    modifier = Modifier
                                        .width(dayWidth)
                                        .fillMaxHeight()
                                        .clickable { ScreenNavAction(navController, day, section).invoke() }
                                )
                            }
                        }
                    }
                }
                for (day in 1..7) {
                    val courses = state.grid[day].orEmpty().filterNotNull()
                    for (laid in WeekOverlapLayout.layoutCourses(courses)) {
                        val course = laid.course
                        val laneWidth = dayWidth / laid.lanes
                        val tint = remember(course.color, skin) { CourseColors.tintFor(course.color, skin) }
                        val span = (course.endSection - course.startSection + 1).coerceAtLeast(1)
                        Column(
                            modifier = Modifier
                                .offset(
                                    x = SectionColumnWidth + dayWidth * (day - 1) + laneWidth * laid.lane,
                                    y = SectionRowHeight * (course.startSection - 1)
                                )
                                .size(laneWidth, SectionRowHeight * span)
                                .padding(1.5.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(tint.base)
                                .combinedClickable(
                                    onClick = { NavigateToCourse(navController, course).invoke() },
                                    onLongClick = { onWeekChanged(course.id) }
                                )
                                .padding(3.dp)
                        ) {
                            val textColor = if (dark) tint.bright else tint.deep
                            Text(course.name, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, color = textColor, lineHeight = 13.sp)
                            if (course.location.isNotBlank()) {
                                Text("@${course.location}", fontSize = 9.sp, color = textColor.copy(alpha = 0.8f), lineHeight = 11.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The term view: every course of the semester, grouped by weekday. */
@Composable
fun ListPage(state: WeekUiState, navController: NavController) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = { WeekScheduleLambda(state, 1, navController).invoke(this) }
    )
}

/** The header of one weekday in the term view. */
@Composable
fun CompactDayTimeline(dayOfWeek: Int, courses: List<CourseEntity>) {
    Text(
        text = "周${WeekHeaderLabels[dayOfWeek - 1]} · ${courses.size} 门",
        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
    )
}

/** One course of the term view as a tappable card. */
@Composable
fun CourseListCard(item: CourseEntity, onClick: () -> Unit) {
    val skin = ScheduleSkin.MIST
    val tint = remember(item.color) { CourseColors.tintFor(item.color, skin) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(tint.base)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        TermCourseRowContent(item, if (isDarkTheme()) tint.bright else tint.deep).invoke()
    }
}

/** Weekday characters, Monday first. */
val WeekHeaderLabels = listOf("一", "二", "三", "四", "五", "六", "日")
