/*
 * Draws one timeline entry of the Dawn download list as a composable lambda over BoxScope. The
 * entry is a status-coloured dot on a 14 dp rail, followed by the enqueue time, the file name and
 * a footer that depends on the status. The status chooses the dot colours and the footer: an open
 * link, a progress bar with percentage and sizes, a retry link, a remove link or a text tag. Click
 * callbacks are built from the row, record, context and model and cached with remember, so they
 * are rebuilt only when those keys change. itemsState is read only to decide whether a connecting
 * line follows the dot.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.example.schedule.data.notice.NoticeDownloadRecord

/** Dawn 风格下载列表中单条记录的行内容（时间线圆点 + 标题 + 状态）。 */
internal class DawnDownloadRowContent(
    private val row: NoticeDownloadsViewModel.Row,
    private val chrome: NoticeChrome,
    private val index: Int,
    private val itemsState: State<List<NoticeDownloadsViewModel.Row>>,
    private val record: NoticeDownloadRecord,
    private val context: Context,
    private val model: NoticeDownloadsViewModel,
) : @Composable BoxScope.(Int) -> Unit {

    /**
     * Takes the BoxScope and an Int that it ignores. All drawing comes from the constructor
     * values, so a given instance renders the same row whatever Int it receives.
     */
    @Composable
    override fun invoke(scope: BoxScope, p1: Int) {
        val status = row.status
        // Fill of the dot is the solid success colour once DONE. In every other state it is the
        // surface colour, so only the ring stands out.
        val dotStroke = if (status == NoticeDownloadsViewModel.Status.DONE) chrome.accent2 else chrome.surface
        // 圆点描边：完成为成功色，失败为红色，其余为强调色
        val ringColor = when (status) {
            NoticeDownloadsViewModel.Status.DONE -> chrome.accent2
            NoticeDownloadsViewModel.Status.FAILED -> Color(0xFFDC2626)
            else -> chrome.accent
        }
        Row {
            // 连接点 + 竖线
            Column(
                modifier = Modifier.width(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Padding is applied before size, so the 9 dp circle sits 7 dp down, near the
                // timestamp line. Clip is applied before background so the fill stays round.
                Box(
                    modifier = Modifier
                        .padding(top = 7.dp)
                        .size(9.dp)
                        .clip(CircleShape)
                        .background(dotStroke)
                        .border(2.dp, ringColor, CircleShape)
                )
                // 最后一项之后不再画竖线
                if (index < itemsState.value.lastIndex) {
                    // This is a fixed 96 dp connector drawn only when the row is not the last one.
                    // Reading itemsState.value here makes the row recompose when the list changes;
                    // for example, with 3 items only indices 0 and 1 get a line.
                    Box(
                        modifier = Modifier
                            .width(2.dp)
                            .height(96.dp)
                            .background(chrome.line)
                    )
                }
            }

            // weight(1f) gives this column all the width left after the 14 dp rail. The 18 dp
            // bottom padding is what separates one entry from the next.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 11.dp, bottom = 18.dp),
            ) {
                // Shows record.enqueuedAt through formatTimestamp, the time the record was queued,
                // whatever its current status.
                Text(
                    text = formatTimestamp(record.enqueuedAt),
                    color = chrome.sub,
                    fontSize = 10.5.sp,
                )
                // Capped at two lines and cut with an ellipsis, so a long name cannot make the row
                // taller.
                Text(
                    text = record.name,
                    color = chrome.ink,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.padding(top = 3.dp),
                )

                // DONE, FAILED and REMOVED each show a tappable caption, RUNNING shows a bar with
                // a byte count, and any other status shows a text tag.
                when (row.status) {
                    // The open callback is keyed on row, context and record, so a new row instance
                    // builds a new action.
                    NoticeDownloadsViewModel.Status.DONE -> clickableCaption(
                        text = "打开 ›",
                        color = chrome.accent2,
                        onClick = remember(row, context, record) { DawnOpenAction(row, context, record) },
                    )
                    NoticeDownloadsViewModel.Status.RUNNING -> {
                        val total = row.total
                        val done = row.received
                        // Fraction of bytes received. A total of zero or less gives 0 instead of
                        // dividing by it; for example, 512 of 2048 gives 0.25.
                        val progress = if (total > 0L) done.toFloat() / total else 0f
                        // 进度条：底轨 + 已完成部分
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 7.dp)
                                .height(3.dp)
                                .background(chrome.line)
                        ) {
                            // fillMaxWidth(progress) paints that fraction of the track, so 0.25
                            // fills a quarter of the 3 dp bar in the accent colour.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(progress)
                                    .height(3.dp)
                                    .background(chrome.accent)
                            )
                        }
                        // The percent is truncated by toInt, so 0.999 shows 99. Sizes that format
                        // to blank are dropped from the "done / total" pair, leaving one value or
                        // none after the dot.
                        Text(
                            text = "下载中 ${(progress * 100).toInt()}% · " +
                                    listOf(formatSize(done), formatSize(total)).filter { it.isNotBlank() }.joinToString(" / "),
                            modifier = Modifier.padding(top = 4.dp),
                            color = chrome.sub,
                            fontSize = 10.5.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                    NoticeDownloadsViewModel.Status.FAILED -> {
                        // The retry callback is keyed on model and row, like the remove callback,
                        // and is rebuilt when either changes.
                        clickableCaption(
                            text = "重试 ›",
                            color = Color(0xFFDC2626),
                            onClick = remember(model, row) { DawnRetryAction(model, row) },
                        )
                    }
                    // The remove callback is keyed on model and row and is rebuilt when either
                    // changes.
                    NoticeDownloadsViewModel.Status.REMOVED -> clickableCaption(
                        text = "移除记录",
                        color = chrome.sub,
                        onClick = remember(model, row) { DawnRowRemoveAction(model, row) },
                    )
                    else -> {
                        // Only PENDING and PAUSED get a label. Any other status that reaches this
                        // branch renders an empty Text that still takes its 5 dp top padding.
                        val tag = when (row.status) {
                            NoticeDownloadsViewModel.Status.PENDING -> "排队中"
                            NoticeDownloadsViewModel.Status.PAUSED -> "已暂停"
                            else -> ""
                        }
                        Text(
                            text = tag,
                            modifier = Modifier.padding(top = 5.dp),
                            color = chrome.sub,
                            fontSize = 10.5.sp, fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp,
                        )
                    }
                }
            }
        }
    }
}
