/*
 * Shows a PDF export dialog that reports course and exam counts, lets the user toggle exams and a
 * future-weeks-only filter, summarizes the page plan it is given, and reports the chosen
 * destination. The sheet keeps no state of its own. Every toggle goes through a callback, so a
 * checkbox changes only when the caller passes a new value, and the summary changes only with a
 * new plan. ExportOptionRow draws the two option rows, and PdfExportAction supplies the integer
 * codes handed to onExport.
 */
package com.example.schedule.ui.export

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.util.pdf.SchedulePdfExporter

/**
 * Dialog for exporting the whole term as a PDF: a glass card with a checkbox
 * list, a summary of the pages to be generated, and a footer row of action buttons.
 *
 * The actual rendering lives in [com.example.schedule.util.pdf.SchedulePdfExporter];
 * this only collects the user's choices and passes them up through [onExport].
 */
@Composable
fun PdfExportSheet(
    courseCount: Int,
    examCount: Int,
    isLoadingExams: Boolean,
    plan: SchedulePdfExporter.Plan,
    /** Whether the user wants the exam schedule exported. */
    examsSelected: Boolean,
    /** Whether the file should only include weeks that are not over yet. */
    onlyFuture: Boolean,
    /** Called when the exam checkbox is toggled. */
    onExamsChange: (Boolean) -> Unit,
    onOnlyFutureChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onExport: (destination: Int) -> Unit,
) {
    val hasCourses = courseCount > 0
    val hasExams = examCount > 0
    // Export needs at least one course and a plan whose pageCount() is above zero. Exams alone
    // never enable the buttons, so with zero courses both export buttons stay disabled whatever
    // the plan holds.
    val canExport = hasCourses && plan.pageCount > 0

    // The confirm and dismiss slots are empty and the container is transparent, so the glass card
    // is the only visible surface and the action buttons are drawn inside it.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 18.dp,
            ) {
                // Content taller than 380dp scrolls, and because the footer buttons sit inside
                // this column they scroll with the rest.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 380.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        "导出全学期 PDF",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        "一个文件装下整个学期，任何手机离线可看、可打印、可直接发给同学。",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )

                    // The course schedule is not optional. The row is always disabled, shows
                    // checked whenever courses exist, and its callback does nothing.
                    ExportOptionRow(
                        title = "我的课表",
                        subtitle = if (hasCourses) "$courseCount 门课" else "本学期暂无课程",
                        checked = hasCourses,
                        enabled = false,
                        onCheckedChange = { /* read-only */ },
                    )
                    // The row shows checked only when the user selected exams and at least one
                    // exists, so a selection shows unchecked once examCount is zero. While
                    // loading, the row is disabled and the loading text takes priority over the
                    // count.
                    ExportOptionRow(
                        title = "考试安排",
                        subtitle = when {
                            isLoadingExams -> "读取中…"
                            hasExams -> "$examCount 场考试"
                            else -> "还没有添加考试"
                        },
                        checked = examsSelected && hasExams,
                        enabled = hasExams && !isLoadingExams,
                        onCheckedChange = onExamsChange,
                    )

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The future-only filter is editable only when courses exist, and the
                        // label below dims under the same condition.
                        Checkbox(
                            checked = onlyFuture,
                            onCheckedChange = onOnlyFutureChange,
                            enabled = hasCourses,
                        )
                        Text(
                            "只导还没上完的周",
                            style = MaterialTheme.typography.labelLarge,
                            color = if (hasCourses)
                                MaterialTheme.colorScheme.onSurface
                            else
                                MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }

                    Spacer(Modifier.height(2.dp))
                    // The range uses the first and last elements as listed, not min and max. A
                    // list of [5] gives 第 5 周, [3, 7] gives 第 3–7 周 with 2 weekly pages counted,
                    // and an empty list gives a dash.
                    val first = plan.weeks.firstOrNull()
                    val last = plan.weeks.lastOrNull()
                    val weekRange = if (first != null && last != null) {
                        if (first == last) "第 $first 周" else "第 $first–$last 周"
                    } else "—"
                    // For weeks [3, 4, 5] and examPageCount 2, this builds 共 P 页 · 第 3–5 周（3 页周详图）
                    // + 2 页考试, where P is whatever plan.pageCount returns. The exam part is left
                    // off when examPageCount is 0.
                    val summary = buildString {
                        append("共 ").append(plan.pageCount).append(" 页")
                        append(" · ").append(weekRange)
                        append("（").append(plan.weeks.size).append(" 页周详图）")
                        if (plan.examPageCount > 0) append(" + ").append(plan.examPageCount).append(" 页考试")
                    }
                    Text(
                        summary,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Text(
                        "第 1 页为全学期总览（周次 × 星期矩阵），其后每周一页详细课表——配色/圆角/深浅模式都按你当前的主题设置生成，换主题后重新导出即可。",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // This text appears in the error color only when there are no courses, the
                    // same case that disables both export buttons.
                    if (!hasCourses) {
                        Text(
                            "本学期还没有课程，先导入课表再导出。",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                        )
                    }

                    Spacer(Modifier.height(8.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TextButton(onClick = onDismiss) { Text("取消") }
                        Spacer(Modifier.width(4.dp))
                        // Both export buttons pass a PdfExportAction code as the destination and
                        // share the canExport gate.
                        TextButton(
                            onClick = { onExport(PdfExportAction.SHARE) },
                            enabled = canExport,
                        ) { Text("分享给同学") }
                        TextButton(
                            onClick = { onExport(PdfExportAction.SAVE) },
                            enabled = canExport,
                        ) { Text("保存到下载") }
                    }
                }
            }
        },
        containerColor = androidx.compose.ui.graphics.Color.Transparent,
        tonalElevation = 0.dp,
    )
}

@Composable
internal fun ExportOptionRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Tapping anywhere on the row inverts checked and calls the same callback as the checkbox.
    // clickable(enabled) makes the row ignore taps when the option is disabled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
        )
        Column(
            modifier = Modifier.padding(start = 4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title dims only when the row is both disabled and unchecked, so the read-only
            // course row keeps full contrast while courses exist.
            Text(
                title,
                style = MaterialTheme.typography.bodyLarge,
                color = if (enabled || checked)
                    MaterialTheme.colorScheme.onSurface
                else
                    MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/** Export destinations passed to the `onExport` callback of [PdfExportSheet]. */
object PdfExportAction {
    /**
     * SHARE and SAVE are the only values the sheet passes to onExport, and the caller dispatches
     * on them.
     */
    const val SHARE: Int = 0
    const val SAVE: Int = 1
}
