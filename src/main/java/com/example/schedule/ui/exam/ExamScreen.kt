/*
 * Builds the exam screen: upcoming exams from the view model become countdown cards, finished
 * exams sit in a collapsible section, a floating button opens an add dialog, and a top-bar button
 * prepares a calendar for export. ExamScreen owns the screen-level flags (add dialog shown, export
 * sheet shown, pending calendar) and passes them down as state or callbacks. The add dialog
 * returns its five field values through onConfirm, and ExamScreen forwards them to vm.addExam.
 * Export runs in a fixed order: the calendar is built in a coroutine and stored in
 * pendingCalendar, and only then is the sheet flag raised. launchCalendarExport later clears that
 * flag and reports the result in a snackbar.
 */
package com.example.schedule.ui.exam

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.components.dateWheelSheet
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.export.CalendarExportAction
import com.example.schedule.ui.export.CalendarExportSheet
import com.example.schedule.util.ics.IcsCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Carries out an export choice from the sheet: a non-null calendar with events is written through
 * ExamExportLambda, which reports the result, while a null calendar or one with no events gives the
 * nothing-to-export message. Each snackbar is shown inside scope.launch because showSnackbar
 * suspends until the snackbar is dismissed, so this function returns at once.
 */
fun launchCalendarExport(
    calendar: IcsCalendar.Calendar?,
    scope: CoroutineScope,
    exporting: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    context: Context,
    action: CalendarExportAction,
) {
    // Clearing the shared flag makes ExamScreen drop the CalendarExportSheet on its next
    // recomposition, whichever branch runs below.
    exporting.value = false
    // Null and empty are handled alike, so both reach the else branch.
    if (calendar != null && calendar.events.isNotEmpty()) {
        // ExamExportLambda writes the .ics (import or Downloads) and shows its own message.
        scope.launch(block = ExamExportLambda(snackbarHostState, calendar, action, context))
    } else {
        scope.launch {
            snackbarHostState.showSnackbar("没有可导出的考试")
        }
    }
}

/**
 * Collects both exam lists with collectAsStateWithLifecycle, so collection pauses while the screen
 * is below STARTED. Dialog, export and snackbar state is kept in remember, so it survives
 * recomposition but is lost when the screen leaves composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExamScreen(navController: NavController, vm: ExamViewModel = hiltViewModel(),) {
    val upcomingExams by vm.upcomingState.collectAsStateWithLifecycle()
    val showFinished by vm.finishedState.collectAsStateWithLifecycle()
    val showAddDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val isExporting = remember { mutableStateOf(false) }
    // Holds the last calendar built for export; it stays set after the sheet closes and is
    // replaced on the next tap of the export button.
    val pendingCalendar = remember { mutableStateOf<IcsCalendar.Calendar?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("考试") },
                actions = {
                    IconButton(onClick = {
                        scope.launch {
                            // The calendar is assigned before isExporting is raised, so the sheet
                            // sees the new calendar on its first composition instead of a stale or
                            // null one.
                            openExport(vm, pendingCalendar)
                            isExporting.value = true
                        }
                    }) {
                        Icon(Icons.Default.CalendarMonth, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(onClick = { showAddDialog.value = true }) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        },
        containerColor = Color.Transparent,
    ) { padding ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // An empty upcoming list shows a single placeholder item; the finished section below
            // is still added on its own.
            if (upcomingExams.upcoming.isEmpty()) {
                item { Text("暂无考试") }
            } else {
                // Keys cards by exam id so each item keeps its state with its exam when the list
                // changes; LazyColumn throws if two exams share an id.
                items(upcomingExams.upcoming, key = { it.exam.id }) { examWithCountdown ->
                    ExamCard(
                        examWithCountdown = examWithCountdown,
                        onClick = ExamDeleteLambda(vm, examWithCountdown),
                    )
                }
            }

            // 已过去的考试（可折叠展示）
            if (showFinished.isNotEmpty()) {
                item {
                    // The flag is remembered inside the lazy item, so it starts collapsed and
                    // resets when the item is disposed, for example after scrolling out of view.
                    var finishedExpanded by remember { mutableStateOf(false) }
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text("已结束 ${showFinished.size} 场")
                            // The weighted spacer pushes the toggle button to the end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            TextButton(onClick = { finishedExpanded = !finishedExpanded }) {
                                Icon(if (finishedExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, contentDescription = null)
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(if (finishedExpanded) "收起" else "展开")
                            }
                        }
                        if (finishedExpanded) {
                            // Finished exams are drawn with forEach in a plain Column inside one
                            // lazy item, so the whole expanded list composes at once rather than
                            // lazily.
                            showFinished.forEach { finishedExam ->
                                ListItem(
                                    headlineContent = { Text(finishedExam.courseName) },
                                    supportingContent = { Text(Instant.ofEpochMilli(finishedExam.examDate).atZone(ZoneId.systemDefault()).toLocalDate().toString()) },
                                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // 添加考试对话框
    if (showAddDialog.value) {
        // AddExamHandler adds the exam through the view model and hides the dialog.
        AddExamDialog(
            onDismiss = { showAddDialog.value = false },
            onConfirm = AddExamHandler(vm, showAddDialog),
        )
    }

    // 导出弹窗
    if (isExporting.value) {
        // Read once per recomposition and captured by the export lambda below, so
        // launchCalendarExport reports on the same calendar the sheet received; a null calendar
        // gives a count of 0.
        val calendar = pendingCalendar.value
        val count = calendar?.events?.size ?: 0
        // The arguments are positional, so their order must follow CalendarExportSheet's parameter
        // list. The fourth lambda only closes the sheet, and the fifth passes the chosen action to
        // launchCalendarExport.
        CalendarExportSheet(
            calendar,
            0,
            count,
            false,
            true,
            false,
            { },
            { },
            { },
            { isExporting.value = false },
            { action ->
                launchCalendarExport(
                    calendar = calendar,
                    scope = scope,
                    exporting = isExporting,
                    snackbarHostState = snackbarHostState,
                    context = context,
                    action = action,
                )
            },
        )
    }
}

// ═══════════════════════════════════════════════════════════════
// 添加考试对话框
// ═══════════════════════════════════════════════════════════════

@Composable
fun AddExamDialog(
    onDismiss: () -> Unit,
    onConfirm: (String, Long, String, String, String) -> Unit,
) {
    // Every field is remembered inside the dialog, so the values reset each time the dialog leaves
    // composition and is opened again.
    val name = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    val seat = remember { mutableStateOf("") }
    val remark = remember { mutableStateOf("") }
    // The date defaults to two weeks after today, so a Monday gives the Monday two weeks later.
    val date = remember { mutableStateOf(LocalDate.now().plusWeeks(2)) }
    val showDatePicker = remember { mutableStateOf(false) }

    // Both built-in button slots are empty and the container is transparent, so the Surface inside
    // draws the card along with its own cancel and add buttons.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        dismissButton = { },
        text = {
            // 对话框背景透明，内容自带卡片背景
            Surface(
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text("添加考试", style = MaterialTheme.typography.titleLarge)
                    OutlinedTextField(
                        value = name.value,
                        onValueChange = { name.value = it },
                        label = { Text("考试名称") },
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = location.value,
                        onValueChange = { location.value = it },
                        label = { Text("地点") },
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = seat.value,
                        onValueChange = { seat.value = it },
                        label = { Text("座位号") },
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = remark.value,
                        onValueChange = { remark.value = it },
                        label = { Text("备注") },
                        singleLine = true,
                    )
                    // Tapping the date row sets the flag that composes the wheel picker after the
                    // AlertDialog.
                    Surface(
                        onClick = { showDatePicker.value = true },
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant,
                    ) {
                        // The whole MutableState is passed rather than its value, so the label
                        // reads the date itself and updates when the picker stores a new one.
                        ExamDateLambda(date)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        TextButton(onClick = onDismiss) { Text("取消") }
                        // Confirming does not close the dialog; the caller decides that, and
                        // ExamScreen hides it after adding. ExamSaveAction trims the texts, skips a
                        // blank name and dates the exam at 09:00.
                        TextButton(onClick = {
                            ExamSaveAction(onConfirm, name, date, location, seat, remark).invoke()
                        }) { Text("添加") }
                    }
                }
            }
        },
        containerColor = Color.Transparent,
    )

    // The first callback only hides the picker, while the second stores the picked date before
    // hiding it, so the label updates and the dialog stays open.
    if (showDatePicker.value) {
        dateWheelSheet(
            date.value,
            { showDatePicker.value = false },
            {
                date.value = it
                showDatePicker.value = false
            },
            "考试日期",
        )
    }
}

// ═══════════════════════════════════════════════════════════════
// 考试卡片
// ═══════════════════════════════════════════════════════════════

@Composable
fun ExamCard(
    examWithCountdown: ExamWithCountdown,
    onClick: () -> Unit,
) {
    // A countdown below 3 counts as urgent, so 2, 1 and 0 days left use the error colours, while 3
    // or more use the primary container.
    val exam = examWithCountdown.exam
    val days = examWithCountdown.daysLeft
    val isUrgent = days < 3

    val cardShape = RoundedCornerShape(14.dp)

    val cardColor = if (isUrgent) {
        MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.6f)
    } else {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
    }

    Surface(
        modifier = Modifier.fillMaxWidth().pressScale(),
        shape = cardShape,
        color = cardColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
        ) {
            // The day count is printed as it is, so an exam today reads as zero days left.
            Text(text = exam.courseName, style = MaterialTheme.typography.titleMedium)
            Text(
                text = "还有 $days 天",
                color = if (isUrgent) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
