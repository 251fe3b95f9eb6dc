/*
 * Lays out one download entry as a column with the file name in up to two lines, a one-line meta
 * line, and a section picked by the row's status. The record supplies the name, source, title and
 * enqueue time. The row supplies the status, byte counts and URI. Each status chooses a label, a
 * colour and an action slot, which holds a caption, an open button, a removal button or nothing.
 * Clicks reach the view model only through the remembered handler objects.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeDownloadRecord
import com.example.schedule.ui.theme.SkinSpec

/** 「糖果」皮肤下的单条下载记录：名称、元信息与按状态区分的标签。 */
@Composable
internal fun CandyDownloadItem(
    record: NoticeDownloadRecord,
    skin: SkinSpec,
    row: NoticeDownloadsViewModel.Row,
    context: Context,
    viewModel: NoticeDownloadsViewModel,
) {
    Column {
        Text(
            text = record.name,
            color = skin.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // 极简：来源 / 通知标题 / 时间戳（不放大小与类型）。
        val meta = listOfNotNull(
            record.sourceLabel.takeIf { it.isNotBlank() },
            record.noticeTitle.takeIf { it.isNotBlank() },
            formatTimestamp(record.enqueuedAt),
        ).joinToString(" · ")
        // A blank source or title is skipped, so a record with only a timestamp shows no stray
        // separators.
        Text(
            text = meta,
            color = skin.textNote,
            fontSize = 10.5.sp,
            modifier = Modifier.padding(top = 3.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Each status maps to a tag label, a background colour and an action slot. Only
        // DOWNLOADING also draws a progress bar above its tag.
        when (row.status) {
            // Queued rows get an empty Text as their action, so the slot shows nothing.
            NoticeDownloadsViewModel.Status.ENQUEUED ->
                labeledTag(text = "排队中", bg = skin.primary, action = { Text("") })

            NoticeDownloadsViewModel.Status.DOWNLOADING -> {
                // When total is zero or negative, the fraction is 0 and the bar stays empty. For
                // example, 512 of 2048 bytes gives 0.25, drawn as a quarter bar with "下载中 25%".
                val fraction = if (row.total > 0) row.downloaded.toFloat() / row.total else 0f
                // 进度条：textNote 淡色底线 + primary→secondary 渐变。
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(skin.textNote.copy(alpha = 0.15f)),
                ) {
                    // The inner bar takes that fraction of the track's width, so its gradient
                    // covers only the filled part.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = fraction)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(
                                Brush.horizontalGradient(
                                    listOf(skin.primary, skin.secondary),
                                ),
                            ),
                    )
                }
                // toInt truncates, so a fraction of 0.999 shows 99%.
                labeledTag(
                    text = "下载中 ${(fraction * 100).toInt()}%",
                    bg = skin.primary,
                    action = { CandyProgressCaption(row, skin) },
                )
            }

            // Paused rows offer no action.
            NoticeDownloadsViewModel.Status.PAUSED ->
                labeledTag(text = "已暂停", bg = Color(0xFFB45309), action = {})

            // Only completed rows get the open button, and it acts only when the row has a URI.
            NoticeDownloadsViewModel.Status.DONE ->
                labeledTag(text = "已完成", bg = Color(0xFF0F766E), action = { CandyOpenButton(skin, row, context, record) })

            // Failed and expired rows both offer removal by download id through separate handlers.
            NoticeDownloadsViewModel.Status.FAILED ->
                labeledTag(text = "失败", bg = Color(0xFFDC2626), action = { CandyRemoveRecordButton(skin, viewModel, row) })

            NoticeDownloadsViewModel.Status.UNKNOWN ->
                labeledTag(text = "记录已过期", bg = skin.textNote, action = { CandyRemoveButton(skin, viewModel, row) })
        }
    }
}
