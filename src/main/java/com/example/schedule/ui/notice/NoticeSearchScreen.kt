/*
 * Builds the full-text notice search page on top of the view model's search state. Each keystroke
 * goes to setSearchQuery, and the rendered list, counts and flags all come back through
 * searchState. On entry the screen polls refreshSearchMeta until the index reports rows. The list
 * shows matched results when there are search terms and recent notices otherwise. The palette and
 * font are derived once per composition from the notice style and passed down to the status bar,
 * the empty hint and every result row.
 */
package com.example.schedule.ui.notice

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.NoticeIndexEntity
import com.example.schedule.data.notice.highlightRanges
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.util.Haptics
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

/**
 * 通知全文检索页。在 [NoticeIndexEntity] 索引表中按关键词检索公告，命中词高亮；
 * 无关键词时显示最近公告。状态栏显示已索引条数与最近更新时间。
 */
@Composable
fun NoticeSearchScreen(
    viewModel: NoticeViewModel,
    style: NoticeStyle,
    navController: NavController,
    onBack: () -> Unit,
) {
    // Lifecycle-aware collection, so the UI stops receiving updates while the screen is below
    // STARTED. The polling loop below reads the flow directly for that reason.
    val ui by viewModel.searchStateFlow.collectAsStateWithLifecycle()
    val chrome = style.noticeChrome()
    // 搜索框、状态条、空态与结果行共用的色板。
    val palette = if (style == NoticeStyle.CANDY) {
        // The CANDY style takes all colours from the current skin. The two shadow tones swap their
        // alpha depending on skin.dark, so the same component reads correctly on dark and light
        // skins.
        val skin = LocalSkinSpec.current
        NeumorphPalette(
            surface = skin.surface,
            ink = skin.textPrimary,
            sub = skin.textNote,
            accent = skin.primary,
            lightShadow = if (skin.dark) Color.Black.copy(alpha = 0.55f) else skin.textPrimary.copy(alpha = 0.18f),
            darkShadow = if (skin.dark) Color.White.copy(alpha = 0.07f) else Color.White.copy(alpha = 0.95f),
        )
    } else {
        // Other styles use the chrome colours instead. Darkness is decided by isBackgroundDark
        // rather than a skin flag, with the same 0.55/0.07 versus 0.18/0.95 alpha split.
        val darkBg = isBackgroundDark()
        NeumorphPalette(
            surface = chrome.surface,
            ink = chrome.ink,
            sub = chrome.sub,
            accent = chrome.accent,
            lightShadow = if (darkBg) Color.Black.copy(alpha = 0.55f) else chrome.ink.copy(alpha = 0.18f),
            darkShadow = if (darkBg) Color.White.copy(alpha = 0.07f) else Color.White.copy(alpha = 0.95f),
        )
    }
    // Background and font follow the same CANDY-or-not split as the palette.
    val bgColor = if (style == NoticeStyle.CANDY) Color.Transparent else chrome.pageBg
    val fontFamily = if (style == NoticeStyle.CANDY) FontFamily.Default else FontFamily.Serif

    // 进页时刷新一次索引元数据；之后每 4 秒轮询一次，最多 60 次（约 4 分钟），
    // 一旦索引条数 > 0 立即停。
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition and is
        // cancelled when it leaves.
        viewModel.refreshSearchMeta()
        var attempts = 0
        // Each pass waits 4 s, stops if total is already positive, and otherwise refreshes again.
        // In the worst case that is 60 passes, about 240 s, with 61 refresh calls counting the
        // initial one. The last refresh is never checked by the loop.
        while (attempts < 60) {
            delay(4_000)
            // Reads searchState.value rather than ui, so the check sees the latest state even when
            // lifecycle-aware collection is paused.
            if (viewModel.searchStateFlow.value.total > 0) break
            viewModel.refreshSearchMeta()
            attempts++
        }
    }
            // Terms present means search results; no terms means the recent list. The empty and
            // loading branches below depend on this same choice.
            val rows = if (ui.hasTerms) ui.results else ui.recent
    Column(
        Modifier
            .fillMaxSize()
            .background(bgColor),
    ) {
        // 顶栏：返回 + 搜索框。
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, end = 14.dp, start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            NoticeIconButton(palette.sub, Icons.AutoMirrored.Outlined.ArrowBack, onBack)
            // The field holds no local text; it shows ui.query and pushes every edit to the view
            // model, which derives terms and results.
            NeumorphSearchField(
                value = ui.query,
                onValueChange = viewModel::search,
                hint = "搜索所有公告：课名、通知、部门",
                palette = palette,
                modifier = Modifier.weight(1f),
                true,
            )
        }
        // 状态栏：已索引条数、最近更新时间。
        SearchStatusBar(
            total = ui.total,
            lastIndexedAt = ui.lastIndexedAt,
            palette = palette,
            fontFamily = fontFamily,
            onReindex = { NoticeActionHandler3(viewModel, 0).invoke() },
        )
        // "Searching" appears only while a search is running and nothing is shown yet. If earlier
        // results exist, they stay on screen during the new search instead of flashing to the
        // spinner text.
        if (ui.hasTerms && ui.searching && rows.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("搜索中…", color = palette.sub, fontSize = 13.sp)
            }
        } else if (rows.isEmpty()) {
            // Reached when rows are empty and no search is pending, covering the no-index,
            // no-terms and no-match cases.
            EmptySearchHint(ui.hasTerms, ui.total, palette, fontFamily)
        } else {
            LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 2.dp, bottom = 28.dp),
            ) {
                // Tapping a row passes both url and sourceLabel in the route. launchSingleTop
                // stops repeated taps from stacking the same detail destination on top of itself.
                items(rows) { notice ->
                    MATimelineItem(
                        notice = notice,
                        terms = ui.terms,
                        palette = palette,
                        fontFamily = fontFamily,
                        onClick = {
                            Haptics.tapLight()
                            // 把 sourceLabel 一起带给详情页。
                            navController.navigate(Screen.noticeDetailRoute(notice.url, notice.sourceLabel)) { launchSingleTop = true }
                        },
                    )
                }
            }
        }
    }
}

/**
 * 顶栏下的状态条：左侧"已索引 N 条 · 更新于 MM-dd HH:mm"，右侧刷新按钮（重建索引）。
 */
@Composable
private fun SearchStatusBar(
    total: Int,
    lastIndexedAt: Long?,
    palette: NeumorphPalette,
    fontFamily: FontFamily,
    onReindex: () -> Unit,
) {
    // Remembered once per status bar. It is paired with indication = null so the refresh icon
    // reacts to taps without a ripple.
    val interaction = remember { MutableInteractionSource() }
    // A total of zero or less wins over everything, even if lastIndexedAt is set. Otherwise the
    // timestamp is appended only when present, formatted in the device time zone as month-day
    // hour:minute with no year.
    val text = when {
        total <= 0 -> "索引准备中…首次收索引需几分钟，可先输入关键词"
        lastIndexedAt != null -> "已索引 $total 条 · 更新于 ${dateTimeFormatter.format(Instant.ofEpochMilli(lastIndexedAt).atZone(ZoneId.systemDefault()))}"
        else -> "已索引 $total 条"
    }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 14.dp, top = 10.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all space left of the icon, and single-line ellipsis keeps the
        // refresh icon pinned at the right edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = palette.sub,
            fontSize = 10.5.sp,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Queues a forced run of the index worker (onReindex).
        Icon(
            imageVector = Icons.Outlined.Refresh,
            contentDescription = "重建索引",
            tint = palette.sub,
            modifier = Modifier
                .size(16.dp)
                .clickable(interactionSource = interaction, indication = null, onClick = onReindex),
        )
    }
}

/**
 * Built once at file level and shared by every status bar. DateTimeFormatter is immutable, so
 * reuse across recompositions is fine.
 */
private val dateTimeFormatter = DateTimeFormatter.ofPattern("MM-dd HH:mm")

/** 空态：索引未就绪、未搜索、无命中时分别提示。居中显示。 */
@Composable
private fun EmptySearchHint(
    hasTerms: Boolean,
    total: Int,
    palette: NeumorphPalette,
    fontFamily: FontFamily,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            Modifier.padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Same priority as the status bar: the no-index message comes first, then no-match
            // when terms exist, then the prompt to type.
            Text(
                if (total <= 0) "还没有可搜索的公告" else if (hasTerms) "没有找到相关通知" else "输入关键词开始搜索",
                color = palette.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
            )
            Spacer(Modifier.height(6.dp))
            // The secondary line follows the identical branch order, so the title and hint always
            // describe the same case.
            Text(
                if (total <= 0)
                    "索引在后台建立，稍后下拉重开本页可见条数增长"
                else if (hasTerms)
                    "换个说法试试；最多同时匹配 3 个关键词"
                else
                    "可搜标题与摘要，覆盖五个栏目与各院系通知",
                color = palette.sub,
                fontSize = 11.5.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders one result row: a highlighted title, an optional one-line summary, a source chip with
 * the date, then a divider. The whole row is one tap target.
 */
@Composable
private fun MATimelineItem(
    notice: NoticeIndexEntity,
    terms: List<String>,
    palette: NeumorphPalette,
    fontFamily: FontFamily,
    onClick: () -> Unit,
) {
    val interaction = remember { MutableInteractionSource() }
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interaction, indication = null, onClick = onClick)
            .padding(vertical = 11.dp),
    ) {
        val highlightColor = palette.accent
        // highlightRanges yields inclusive ranges while addStyle takes an exclusive end, hence
        // last + 1. For example, range 2..4 styles characters 2, 3 and 4 via start 2 and end 5.
        val highlighted = buildAnnotatedString {
            append(notice.title)
            highlightRanges(notice.title, terms).forEach { range ->
                addStyle(
                    style = SpanStyle(color = highlightColor, fontWeight = FontWeight.SemiBold),
                    start = range.first,
                    end = range.last + 1,
                )
            }
        }
        // The title is capped at two lines; a highlight past the cut is simply hidden by the
        // ellipsis.
        Text(
            highlighted,
            color = palette.ink,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // 有非空摘要时显示一行摘要。
        val sub = notice.summary?.takeIf { it.isNotBlank() }
        // A null or blank summary drops both the text and its spacer, so rows without one sit
        // tighter.
        if (sub != null) {
            Spacer(Modifier.height(3.dp))
            Text(
                sub,
                color = palette.sub,
                fontSize = 11.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(Modifier.height(5.dp))
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 999 dp corner radius exceeds any chip height, which always yields a pill shape.
            // Its fill reuses lightShadow at 10% alpha.
            Box(
                Modifier
                    .background(palette.lightShadow.copy(alpha = 0.10f), RoundedCornerShape(999.dp))
                    .padding(horizontal = 7.dp, vertical = 2.dp),
            ) {
                Text(notice.sourceLabel, color = palette.sub, fontSize = 9.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            Spacer(Modifier.width(8.dp))
            // A blank date renders as a dash so the row keeps its height and alignment.
            Text(
                notice.dateText.ifBlank { "—" },
                color = palette.sub,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
        Spacer(Modifier.height(10.dp))
        // A 1 dp divider in the same 10% tone as the chip separates rows; it is drawn inside each
        // item, so the last row has one too.
        Box(Modifier.fillMaxWidth().height(1.dp).background(palette.lightShadow.copy(alpha = 0.10f)))
    }
}
