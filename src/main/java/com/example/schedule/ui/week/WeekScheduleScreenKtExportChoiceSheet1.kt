/*
 * Builds the body of an export choice sheet: a title, four ExportRow entries and a close button
 * aligned to the end. Each ExportRow pairs a label and a description with one of the export
 * callbacks. Every callback is wrapped in its own lambda, so a tap runs the matching function
 * given to the constructor.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class WeekScheduleScreenKtExportChoiceSheet1(
    val onExportPdf: () -> Unit,
    val onExportWeb: () -> Unit,
    val onExportPoster: () -> Unit,
    val onExportCalendar: () -> Unit,
    val onClose: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = androidx.compose.ui.Alignment.Start) {
            Text(text = "导出课表", fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            val onExportPdf = onExportPdf
            val pdf = { onExportPdf() }
            val invoke = { onExportWeb() }
            val invoke2 = { onExportPoster() }
            val invoke3 = { onExportCalendar() }
            val invoke4 = { onClose() }
            // The rows appear top to bottom in this order, spaced 8dp apart by the column's
            // arrangement. Each row uses the lambda for its own export callback.
            ExportRow("全学期 PDF", "一个文件看完整学期，离线可看可打印", pdf)
            ExportRow("交互式网页", "可翻周、点课程看详情、换皮肤，离线打开（.html）", invoke)
            ExportRow("课表长图", "存到相册并发给同学（只看不改）", invoke2)
            ExportRow("导入手机日历", "生成日历文件，上课/考试自动提醒", invoke3)
            // The row fills the width and arranges its child at the end, so the close button sits
            // at the trailing edge and runs onClose.
            Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.End) {
                androidx.compose.material3.Button(onClick = invoke4) {
                    Text(text = "关闭")
                }
            }
        }
    }
}
