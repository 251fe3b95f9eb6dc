/*
 * The calendar export dialog: option rows for courses, exams and future weeks only, a summary of
 * the events the preview calendar holds, and two actions. The sheet keeps no state of its own;
 * toggles go back through the setters and the chosen action through onAction. "导入日历" sends
 * SAVE, which the callers hand to the calendar app through a share; "存到「下载」" sends SHARE,
 * which they write to Downloads.
 */
package com.example.schedule.ui.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.util.ics.IcsCalendar

/** What the user chose in [CalendarExportSheet]. */
enum class CalendarExportAction { SHARE, SAVE }

/**
 * 导出 .ics 日历的弹窗。[preview] 为 null 或没有事件时两个导出按钮不可用。
 */
@Composable
fun CalendarExportSheet(
    preview: IcsCalendar.Calendar?,
    courseCount: Int,
    examCount: Int,
    includeCourses: Boolean,
    includeExams: Boolean,
    onlyFutureWeeks: Boolean,
    setIncludeCourses: (Boolean) -> Unit,
    setIncludeExams: (Boolean) -> Unit,
    setOnlyFutureWeeks: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onAction: (CalendarExportAction) -> Unit,
) {
    val eventCount = preview?.events?.size ?: 0
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CalendarExportEmptyContent() },
        dismissButton = { CalendarExportPlaceholderContent() },
        text = {
            GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 18.dp) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("导出到日历", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                    CalendarExportOptionRow("课表", "$courseCount 门课", includeCourses, courseCount > 0, setIncludeCourses)
                    CalendarExportOptionRow("考试安排", "$examCount 场考试", includeExams, examCount > 0, setIncludeExams)
                    CalendarExportOptionRow("只导还没上完的周", "只对课表生效", onlyFutureWeeks, includeCourses, setOnlyFutureWeeks)
                    Spacer(Modifier.height(2.dp))
                    val truncated = preview?.truncated ?: 0
                    Text(
                        "共 $eventCount 条事件" + if (truncated > 0) "（超出上限，略去 $truncated 条）" else "",
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(onClick = onDismiss) { CalendarExportCancelButtonLabel() }
                        TextButton(onClick = { onAction(CalendarExportAction.SAVE) }, enabled = eventCount > 0) {
                            CalendarExportImportButtonLabel()
                        }
                        TextButton(onClick = { onAction(CalendarExportAction.SHARE) }, enabled = eventCount > 0) {
                            CalendarExportSaveToDownloadsLabel()
                        }
                    }
                }
            }
        },
        containerColor = Color.Transparent,
    )
}

/** One option row of the sheet, drawn like the PDF sheet's rows. */
@Composable
internal fun CalendarExportOptionRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) = ExportOptionRow(title, subtitle, checked, enabled, onCheckedChange)
