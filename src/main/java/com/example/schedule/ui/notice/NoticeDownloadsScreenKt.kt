/*
 * Renders the download history for notice attachments in one of several visual styles, picked by
 * the view model's noticeStyle flow. The entry composable reads that style and passes the same
 * view model and back callback to a per-style screen. Each screen collects the downloads list and
 * shows a shared header whose clear action calls clearCompleted, then either the shared empty
 * state or a lazy list keyed by item id. Rows share the size and time formatting and open the
 * downloaded file through openAttachment with its URI and a MIME type guessed from its name. The small text helpers
 * differ only in size, weight and padding.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.LocalSkinSpec
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun NoticeDownloadsScreen(
    onBack: () -> Unit,
    model: NoticeDownloadsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // value recomposes the when and swaps in a whole different screen.
    val variant by model.noticeStyle.collectAsStateWithLifecycle()
    // Three styles have screens built here. Any other value goes to RedesignDownloadsPage along
    // with the same view model and back callback.
    when (variant) {
        NoticeStyle.CANDY -> candyScreen(model, onBack)
        NoticeStyle.GAZETTE -> gazetteScreen(model, onBack)
        NoticeStyle.DAWN -> dawnScreen(model, onBack)
        else -> RedesignDownloadsPage(variant, model, onBack)
    }
}

@Composable
fun gazetteScreen(model: NoticeDownloadsViewModel, onBack: () -> Unit) {
    val style = NoticeStyle.GAZETTE
    // c supplies the page background, ink, muted, accent and hairline colors. This screen takes
    // every color from it, not from the skin spec.
    val c = style.noticeChrome()
    val items by model.downloads.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(c.pageBg)) {
        // The trailing lambda is header's onClear, so the clear label calls clearCompleted; header
        // picks its own colors from style.
        header(style, c, onBack) { model.clearCompleted() }
        // Decorative band under the header, 6dp tall and inset 20dp. The stops give solid accent
        // for the top 55% (about 3.3dp), then a hard switch to Color.Transparent at that point, then a blend
        // back to accent at the bottom.
        Box(
            Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(6.dp)
                .background(
                    Brush.verticalGradient(
                        0f to c.accent,
                        0.55f to c.accent,
                        0.55f to Color.Transparent,
                        1f to c.accent,
                    )
                )
        )
        if (items.isEmpty()) {
            emptyState()
        } else {
            // This state is remembered inside the else branch, so it exists only while there are
            // items; if the list empties and refills, a fresh state starts at the top. LazyColumn
            // and the scrollbar modifier share it, so the bar tracks the real scroll position.
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize()
                    .overscrollBounce()
                    .verticalScrollBarLazy(listState, Color(0xFF8E8E93).copy(alpha = 0.45f)),
                state = listState,
                contentPadding = PaddingValues(horizontal = 20.dp),
            ) {
                // Keys are item ids. Compose needs them unique within the list and throws on a
                // repeated key. Stable keys keep each row tied to its record when another record
                // is removed.
                itemsIndexed(items, key = { _, it -> it.record.downloadId }) { index, it ->
                    Column(Modifier.padding(vertical = 14.dp)) {
                        // The separator goes only between rows, never above the first.
                        if (index > 0) {
                            Canvas(Modifier.fillMaxWidth().height(1.dp)) {
                                // Draws 20px strokes starting at x = 0, 40, 80, … while x is under
                                // the width. A 100px line gets strokes at 0, 40 and 80, and the
                                // last runs past the width.
                                val dash = 20f
                                var x = 0f
                                while (x < size.width) {
                                    drawLine(c.line, Offset(x, 0f), Offset(x + dash, 0f), 1f)
                                    x += dash * 2
                                }
                            }
                            Spacer(Modifier.height(14.dp))
                        }
                        Text(it.record.name, color = c.ink, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Serif)
                        Spacer(Modifier.height(6.dp))
                        // Size in MiB to one decimal: 1,572,864 / 1,048,576 = 1.5, shown as "1.5
                        // MB". Any status other than DONE appends the failure marker.
                        // "%.1f".format follows the default locale for the decimal separator.
                        Text(
                            "${"%.1f".format(it.total / (1024f * 1024f))} MB" + if (it.status == NoticeDownloadsViewModel.Status.DONE) "" else " · 失败",
                            color = c.sub,
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Serif,
                        )
                        // The chip uses accent for DONE and a fixed color for every other status.
                        // When formatTimestamp returns an empty string, the chip is still drawn,
                        // just with no text.
                        labeledTag(formatTimestamp(it.record.enqueuedAt), if (it.status == NoticeDownloadsViewModel.Status.DONE) c.accent else Color(0xFFC0392B))
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            // Passes the stored path and MIME type straight through; the record
                            // itself is left as it is.
                            clickableCaption("打开", c.accent) { openAttachment(context, it.uri, HnitNoticeRepository.guessMimeType(it.record.name)) }
                            Spacer(Modifier.width(14.dp))
                            // Removes only this record, by id, through remove.
                            clickableCaption("删除记录", c.sub) { model.remove(it.record.downloadId) }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun dawnScreen(model: NoticeDownloadsViewModel, onBack: () -> Unit) {
    val style = NoticeStyle.DAWN
    val c = style.noticeChrome()
    val items by model.downloads.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(c.pageBg)) {
        header(style, c, onBack) { model.clearCompleted() }
        if (items.isEmpty()) {
            emptyState()
        } else {
            // No remembered list state or scrollbar here; only the bounce modifier is applied.
            LazyColumn(
                modifier = Modifier.fillMaxSize().overscrollBounce(),
                contentPadding = PaddingValues(start = 18.dp, top = 14.dp, end = 18.dp, bottom = 20.dp),
            ) {
                items(items, key = { it.record.downloadId }) {
                    // isOk drives both the tag text and its color, and every non-DONE status reads
                    // as failed.
                    val isOk = it.status == NoticeDownloadsViewModel.Status.DONE
                    // 水平淡化分隔
                    Canvas(Modifier.fillMaxWidth().height(1.dp).padding(vertical = 6.dp)) {
                        drawLine(c.line, Offset(0f, 0f), Offset(size.width, 0f), 1f)
                    }
                    Row(Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.Top) {
                        Column(Modifier.weight(1f)) {
                            // labeledTag brings its own full width and 8dp top padding, which puts
                            // the status chip above the file name.
                            labeledTag(if (isOk) "完成" else "失败", if (isOk) c.accent else c.sub)
                            Text(it.record.name, color = c.ink, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                            // Time comes before size here, so 2 MiB finished yesterday at 09:05
                            // reads "昨日 09:05 · 2.0 MB". A zero timestamp leaves the line starting
                            // with " · ".
                            Text(
                                formatTimestamp(it.record.enqueuedAt) + " · " + "${"%.1f".format(it.total / (1024f * 1024f))} MB",
                                color = c.sub,
                                fontSize = 10.5.sp,
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                clickableHint("打开", c.accent) { openAttachment(context, it.uri, HnitNoticeRepository.guessMimeType(it.record.name)) }
                                Spacer(Modifier.width(14.dp))
                                clickableHint("删除", c.sub) { model.remove(it.record.downloadId) }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun candyScreen(model: NoticeDownloadsViewModel, onBack: () -> Unit) {
    // Rows take text and accent colors from the skin spec rather than c; c only goes on to header.
    // The outer Column sets no background.
    val spec = LocalSkinSpec.current
    val style = NoticeStyle.CANDY
    val c = style.noticeChrome()
    val items by model.downloads.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        header(style, c, onBack) { model.clearCompleted() }
        if (items.isEmpty()) {
            emptyState()
        } else {
            val listState = rememberLazyListState()
            LazyColumn(
                // 进/出列表回弹
                modifier = Modifier.fillMaxSize().overscrollBounce()
                    .verticalScrollBarLazy(listState, Color(0xFF8E8E93).copy(alpha = 0.45f)),
                state = listState,
                contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp),
            ) {
                // The same unique-id key rule applies here.
                items(items, key = { it.record.downloadId }) {
                    val isOk = it.status == NoticeDownloadsViewModel.Status.DONE
                    // Each record is a white rounded card, and verticalArrangement spaces the
                    // cards 9dp apart.
                    Card(
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        shape = RoundedCornerShape(18.dp),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                // Long names wrap to two lines, then ellipsize. The weighted
                                // Column takes only the width left after the open label, so the
                                // label keeps its place at the row end.
                                Text(it.record.name, color = spec.textPrimary, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
                                    maxLines = 2, overflow = TextOverflow.Ellipsis)
                                Row(verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.padding(top = 3.dp)) {
                                    // 状态标签
                                    Text(if (isOk) "完成" else "失败",
                                        modifier = Modifier.clip(RoundedCornerShape(7.dp))
                                            .background((if (isOk) spec.primary else spec.textSecondary).copy(alpha = 0.12f))
                                            .padding(horizontal = 6.dp, vertical = 1.dp),
                                        color = if (isOk) spec.primary else spec.textSecondary,
                                        fontSize = 9.5.sp, fontWeight = FontWeight.Bold)
                                    // Continues after the chip with size, then time, for example "
                                    // · 0.3 MB · 今日 14:20".
                                    Text(" · ${"%.1f".format(it.total / (1024f * 1024f))} MB · ${formatTimestamp(it.record.enqueuedAt)}",
                                        color = spec.textSecondary, fontSize = 10.sp)
                                }
                            }
                            // 打开按钮
                            clickableLabel("打开", spec.primary) { openAttachment(context, it.uri, HnitNoticeRepository.guessMimeType(it.record.name)) }
                        }
                    }
                }
            }
        }
    }
}


@Composable
fun header(
    style: NoticeStyle,
    c: NoticeChrome,
    onBack: () -> Unit,
    onClear: () -> Unit,
) {
    // Candy takes fg, sub and accent from the skin spec; every other style takes them from c,
    // matching how each screen colors its rows.
    val spec = LocalSkinSpec.current
    val fg = if (style == NoticeStyle.CANDY) spec.textPrimary else c.ink
    val sub = if (style == NoticeStyle.CANDY) spec.textSecondary else c.sub
    val accent = if (style == NoticeStyle.CANDY) spec.primary else c.accent
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back label uses indication = null with its own remembered interaction source, so a
        // press shows no ripple; the clear label keeps the default indication. Clip comes before
        // clickable so the press area is the rounded shape, and the padding after it enlarges the
        // hit area.
        Text(
            "‹ 返回", color = accent, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
            modifier = Modifier.clip(RoundedCornerShape(10.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onBack,
                )
                .padding(horizontal = 10.dp, vertical = 6.dp),
        )
        // Equal weighted spacers split the free width, keeping the title midway between the back
        // and clear labels.
        Spacer(Modifier.weight(1f))
        Text("下载历史", color = fg, fontSize = 16.sp, fontWeight = FontWeight.Bold,
            fontFamily = if (c.titleSerif) FontFamily.Serif else FontFamily.Default)
        Spacer(Modifier.weight(1f))
        // onClear fires at once, with no confirmation step.
        Text(
            "清空", color = accent, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
            modifier = Modifier.clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClear)
                .padding(horizontal = 8.dp, vertical = 4.dp),
        )
    }
    // Only candy adds this hint line. It sits outside the Row, so the caller's Column places it
    // below the header row.
    if (style == NoticeStyle.CANDY) {
        Text(
            "文件保存在系统「下载」目录，点「打开」调起对应应用",
            color = sub, fontSize = 10.5.sp, modifier = Modifier.padding(start = 20.dp, bottom = 2.dp),
        )
    }
}


@Composable
fun emptyState() {
    // Colors always come from the skin spec, whatever the style. fillMaxSize centers the two lines
    // in the space left under the header.
    val spec = LocalSkinSpec.current
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("还没有下载记录", color = spec.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(6.dp))
            Text("在通知详情里点附件即可下载", color = spec.textSecondary, fontSize = 12.sp)
        }
    }
}


// Tinted label chip, followed by an optional trailing slot at the row's end
@Composable
fun labeledTag(text: String, color: Color, trailing: @Composable () -> Unit = {}) {
    Row(
        Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chip background is the text color at 12% alpha, so the tint always matches the
        // label.
        Text(
            text, color = color, fontSize = 10.5.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.clip(RoundedCornerShape(7.dp))
                .background(color.copy(alpha = 0.12f))
                .padding(horizontal = 8.dp, vertical = 3.dp),
        )
        // The weighted spacer pushes trailing to the row end. With the default empty trailing, the
        // chip just sits at the start.
        Spacer(Modifier.weight(1f))
        trailing()
    }
}

/**
 * The three tappable-text helpers share the order clip, clickable, padding. The ripple follows the
 * 8dp rounded shape, and the padding counts as touch area. This one pads only vertically and adds
 * 1sp letter spacing.
 */
@Composable fun clickableHint(text: String, color: Color, onClick: () -> Unit) =
    Text(
        text, color = color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp,
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(vertical = 5.dp),
    )

/**
 * Pads only the top, so the hit area grows upward above the text.
 */
@Composable fun clickableCaption(text: String, color: Color, onClick: () -> Unit) =
    Text(
        text, color = color, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(top = 6.dp),
    )

/**
 * Pads on all sides, giving the widest touch target of the three.
 */
@Composable fun clickableLabel(text: String, color: Color, onClick: () -> Unit) =
    Text(
        text, color = color, fontSize = 12.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 4.dp),
    )

/**
 * Turns epoch millis into a day-relative label in the system zone: today, yesterday, or month-day
 * with time.
 */
fun formatTimestamp(epochMillis: Long): String {
    // A zero or negative value means there is no completion time, so callers get an empty string
    // and print nothing.
    if (epochMillis <= 0L) return ""
    val dt = Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault())
    // LocalDate.now() also uses the system default zone, so it compares on the same calendar as
    // dt; it is read on each call.
    val today = LocalDate.now()
    val date = dt.toLocalDate()
    val time = DateTimeFormatter.ofPattern("HH:mm").format(dt)
    // A stamp from today at 14:05 gives "今日 14:05", one from the previous day at 23:59 gives "昨日
    // 23:59", and anything else, future days included, gives month-day plus time. The fallback has
    // no year, so the same day in different years looks identical.
    return when {
        date == today -> "今日 $time"
        date == today.minusDays(1) -> "昨日 $time"
        else -> DateTimeFormatter.ofPattern("MM-dd HH:mm").format(dt)
    }
}
