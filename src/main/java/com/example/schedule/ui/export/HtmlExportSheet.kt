/*
 * Shows a confirmation dialog for exporting the whole semester's schedule as one interactive .html
 * file. All content and buttons sit inside a scrollable card instead of the dialog's own button
 * slots. The dialog keeps no state of its own: the caller supplies the course and week counts and
 * learns the user's choice only through onDismiss or onExport. Each export button passes an
 * HtmlExportAction. Both export buttons are disabled when there are no courses.
 */
package com.example.schedule.ui.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.GlassCard

/**
 * 导出交互式课表网页(.html)的确认弹窗。
 *
 * 课表为空时禁用导出按钮并给出空态文案。
 */
@Composable
fun HtmlExportSheet(
    courseCount: Int,
    totalWeeks: Int,
    onDismiss: () -> Unit,
    onExport: (HtmlExportAction) -> Unit,
) {
    // This one flag drives both the summary text and whether the two export buttons are enabled.
    // Any count of zero or below counts as empty: courseCount 0 shows the no-courses message and
    // greys out both export buttons.
    val hasCourses = courseCount > 0
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},   // 操作按钮都在 GlassCard 内
        dismissButton = {},
        text = {
            GlassCard(cornerRadius = 18.dp, modifier = Modifier.fillMaxWidth()) {
                // The height cap keeps the dialog within small screens. Content taller than 380dp
                // scrolls inside the card, so the buttons at the bottom can still be reached.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 380.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        "导出交互式网页",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        "一个 .html 文件装下整个学期，任何手机离线打开就能看——不用装 App、不用联网。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )

                    Spacer(Modifier.height(2.dp))
                    // Each row puts a short label in a fixed-width column and the description in
                    // the remaining width, so all the descriptions line up in a second column.
                    FeatureRow("翻周次", "箭头或点周次条切周，「回到今天」一键跳回本周并高亮今天那一列")
                    FeatureRow("点课程", "点课程卡看时间 / 教室 / 教师 / 周次 / 备注")
                    FeatureRow("看全学期", "矩阵、节次剖面、时间线三种总览，点格直接跳到那一周")
                    FeatureRow("换皮肤", "内置 16 套配色（默认「柔光卡片」），打开后随手切换")
                    FeatureRow("可打印", "浏览器里 Ctrl+P 就是全学期逐周纸质版")

                    Spacer(Modifier.height(6.dp))
                    // With 12 courses and 18 weeks this reads "共 12 门课 · 整学期 18 周". totalWeeks is
                    // only shown when there is at least one course.
                    val summary = if (hasCourses)
                        "共 $courseCount 门课 · 整学期 $totalWeeks 周"
                    else
                        "本学期还没有课程"
                    // The text colour also changes with hasCourses, so the empty state looks
                    // different from the normal summary.
                    Text(
                        summary,
                        color = if (hasCourses) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Warns that some in-app viewers do not render .html inline, so the shared
                    // file must be opened in a browser to be interactive.
                    Text(
                        "分享到微信后需「用浏览器打开」才能看到交互效果（微信内不内联预览 .html）。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )

                    Spacer(Modifier.height(8.dp))
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // Cancel calls the same onDismiss as tapping outside the dialog, so the
                        // caller cannot tell the two apart.
                        Button(onClick = onDismiss) {
                            Text("取消", style = MaterialTheme.typography.bodyMedium)
                        }
                        Spacer(Modifier.width(4.dp))
                        // These buttons call only onExport, never onDismiss, so the caller must
                        // close the dialog itself.
                        Button(
                            enabled = hasCourses,
                            onClick = { onExport(HtmlExportAction.SHARE) },
                        ) {
                            Text("分享", style = MaterialTheme.typography.bodyMedium)
                        }
                        Button(
                            enabled = hasCourses,
                            onClick = { onExport(HtmlExportAction.SAVE) },
                        ) {
                            Text("保存到 Downloads", style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        },
        containerColor = Color.Transparent,
    )
}

/**
 * Renders one feature line with a bold title in a fixed 60dp column. The description takes the
 * remaining width and wraps within it.
 */
@Composable
private fun FeatureRow(title: String, desc: String) {
    Row(Modifier.fillMaxWidth()) {
        Text(
            title,
            modifier = Modifier.width(60.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            desc,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** What the user chose in [HtmlExportSheet]: share the page or save it to Downloads. */
enum class HtmlExportAction { SHARE, SAVE }
