/*
 * The rows of the redesigned notice list (styles 3-11) that NoticeListBuilder and its card pieces
 * call and no other file holds: the empty-state item, the day headers, the notice rows and cards
 * of each style, the prism department panel and the expandable slate row. They are drawn plainly
 * from the RedesignSkin, in the manner of the Gazette rows: a tappable title with its source label
 * and date, a day header with the relative date and the count of that day's notices.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/**
 * The list's only item when a tab has no notices: the loading text, or the error with a tap to
 * [onRetry], or a plain empty line. [spacious] (true for the gallery and archive lists) gives the
 * item more room above and below.
 */
fun emptyStateItem(
    scope: LazyListScope,
    tab: Int,
    loading: Boolean,
    error: String?,
    textColor: Color,
    accent: Color,
    spacious: Boolean,
    onRetry: () -> Unit,
) {
    scope.item(key = "empty-$tab") {
        Column(
            Modifier.fillMaxWidth().padding(vertical = if (spacious) 56.dp else 36.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when {
                loading -> Text("加载中…", color = textColor, fontSize = 12.sp)
                error != null -> {
                    Text(error, color = textColor, fontSize = 12.sp)
                    Text(
                        "点击重试",
                        Modifier.padding(top = 8.dp).clickableNoIndication(onRetry),
                        color = accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                else -> Text("暂无公告", color = textColor, fontSize = 12.sp)
            }
        }
    }
}

/** A day header: the relative date, a rule across the rest of the width and the day's count. */
@Composable
fun SectionHeader(skin: RedesignSkin, title: String, count: Int) {
    Row(
        Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(relativeDateLabel(title), color = skin.ink, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(6.dp))
        Text(toChineseWeekdayName(title), color = skin.faint, fontSize = 8.sp)
        Spacer(Modifier.weight(1f).padding(horizontal = 8.dp).height(1.dp).background(skin.line))
        Text("$count 条", color = skin.faint, fontSize = 8.sp)
    }
}

@Composable
fun PrismDayHeader(skin: RedesignSkin, day: String, notices: List<NoticeListItem>) =
    SectionHeader(skin, day, notices.size)

@Composable
fun FlashDayHeader(skin: RedesignSkin, day: String, notices: List<NoticeListItem>) =
    SectionHeader(skin, day, notices.size)

@Composable
fun CloudDayHeader(skin: RedesignSkin, day: String, notices: List<NoticeListItem>) =
    SectionHeader(skin, day, notices.size)

@Composable
fun AuroraDayHeader(skin: RedesignSkin, day: String, notices: List<NoticeListItem>) =
    SectionHeader(skin, day, notices.size)

/**
 * One notice row: the source label in [accent] beside the date, the title under it (two lines at
 * most), and a rule below. The whole row is the tap target.
 */
@Composable
private fun RedesignNoticeRow(
    skin: RedesignSkin,
    item: NoticeListItem,
    label: String?,
    accent: Color,
    onClick: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().clickableNoIndication(onClick).padding(horizontal = 20.dp),
    ) {
        Row(Modifier.padding(top = 11.dp), verticalAlignment = Alignment.CenterVertically) {
            if (label != null) {
                Text(label, color = accent, fontSize = 9.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                Spacer(Modifier.width(8.dp))
            }
            Text(item.dateText, color = skin.faint, fontSize = 9.sp)
            if (item.external) {
                Spacer(Modifier.width(8.dp))
                Text("外部链接", color = skin.faint, fontSize = 9.sp)
            }
        }
        Text(
            item.title,
            Modifier.padding(top = 4.dp, bottom = 11.dp),
            color = skin.ink,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = if (skin.serif) FontFamily.Serif else FontFamily.Default,
            lineHeight = 20.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Box(Modifier.fillMaxWidth().height(1.dp).background(skin.line))
    }
}

/** The gallery's notice card ([GalleryCardItem] works out its label and accent). */
@Composable
fun PillRow(skin: RedesignSkin, item: NoticeListItem, title: String, accent: Color, onClick: () -> Unit) =
    RedesignNoticeRow(skin, item, title, accent, onClick)

/** The prism list's notice row ([PrismItemContent] works out its label and colour). */
@Composable
fun HighlightRow(skin: RedesignSkin, item: NoticeListItem, sourceName: String, sourceColor: Color, onClick: () -> Unit) =
    RedesignNoticeRow(skin, item, sourceName, sourceColor, onClick)

/** The archive's notice card; the label shows only when [showSource] is set. */
@Composable
fun NoticeCard(skin: RedesignSkin, item: NoticeListItem, showSource: Boolean, sourceLabel: String, onClick: () -> Unit) =
    RedesignNoticeRow(skin, item, if (showSource) sourceLabel else null, skin.accent, onClick)

/**
 * The label of a notice row, as the card pieces pick it: the department's name on tab 1, the
 * notice's own source on tab 2 (最新发布 when it has none), the current source otherwise.
 */
private fun rowLabel(
    tab: Int,
    notice: NoticeListItem,
    current: NoticeSource,
    site: DepartmentSite,
    sources: Map<String, NoticeSource>,
): String = when (tab) {
    1 -> site.name
    2 -> sources[notice.url]?.label ?: "最新发布"
    else -> current.label
}

/** The row's accent: the colour of its source in [style], the skin's accent on tab 1. */
private fun rowAccent(
    tab: Int,
    notice: NoticeListItem,
    current: NoticeSource,
    sources: Map<String, NoticeSource>,
    style: NoticeStyle,
    skin: RedesignSkin,
): Color = when (tab) {
    1 -> skin.accent
    2 -> sources[notice.url]?.let { style.sourceColor(it) } ?: skin.faint
    else -> style.sourceColor(current)
}

/** A notice row labelled and coloured by its source, as the flash, cloud and aurora lists draw it. */
@Composable
private fun SourcedNoticeRow(
    notice: NoticeListItem,
    skin: RedesignSkin,
    tab: Int,
    current: NoticeSource,
    site: DepartmentSite,
    sources: Map<String, NoticeSource>,
    style: NoticeStyle,
    onOpen: (NoticeListItem) -> Unit,
) = RedesignNoticeRow(
    skin, notice, rowLabel(tab, notice, current, site, sources),
    rowAccent(tab, notice, current, sources, style, skin),
) { onOpen(notice) }

@Composable
fun FlashNoticeRow(
    notice: NoticeListItem,
    skin: RedesignSkin,
    tab: Int,
    current: NoticeSource,
    site: DepartmentSite,
    sources: Map<String, NoticeSource>,
    style: NoticeStyle,
    dayNotices: List<NoticeListItem>,
    onOpen: (NoticeListItem) -> Unit,
) = SourcedNoticeRow(notice, skin, tab, current, site, sources, style, onOpen)

@Composable
fun CloudNoticeCard(
    notice: NoticeListItem,
    skin: RedesignSkin,
    tab: Int,
    current: NoticeSource,
    site: DepartmentSite,
    sources: Map<String, NoticeSource>,
    style: NoticeStyle,
    dayNotices: List<NoticeListItem>,
    onOpen: (NoticeListItem) -> Unit,
) = SourcedNoticeRow(notice, skin, tab, current, site, sources, style, onOpen)

@Composable
fun AuroraNoticeRow(
    notice: NoticeListItem,
    skin: RedesignSkin,
    tab: Int,
    current: NoticeSource,
    site: DepartmentSite,
    sources: Map<String, NoticeSource>,
    style: NoticeStyle,
    onOpen: (NoticeListItem) -> Unit,
) = SourcedNoticeRow(notice, skin, tab, current, site, sources, style, onOpen)

/** The desk list draws a whole day as one item: its header and then its notices. */
@Composable
fun DeskDaySection(
    skin: RedesignSkin,
    day: String,
    notices: List<NoticeListItem>,
    tab: Int,
    current: NoticeSource,
    site: DepartmentSite,
    sources: Map<String, NoticeSource>,
    onOpen: (NoticeListItem) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        SectionHeader(skin, day, notices.size)
        notices.forEach { notice ->
            RedesignNoticeRow(
                skin, notice, rowLabel(tab, notice, current, site, sources),
                rowAccent(tab, notice, current, sources, NoticeStyle.DESK, skin),
            ) { onOpen(notice) }
        }
    }
}

/**
 * The prism list's department panel on tab 1: the department's name and each feed's count; a tap
 * opens or closes the department picker.
 */
@Composable
fun PrismDeptPanel(site: DepartmentSite, feedCounts: Map<String, Int>, onToggle: () -> Unit) {
    val skin = LocalRedesignSkin.current
    Column(
        Modifier.fillMaxWidth().clickableNoIndication(onToggle)
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 2.dp),
    ) {
        Text(site.name, color = skin.ink, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 1,
            overflow = TextOverflow.Ellipsis)
        Row(Modifier.padding(top = 3.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            site.feeds.forEach { feed ->
                Text("${feed.kind} ${feedCounts[feed.url] ?: 0}", color = skin.muted, fontSize = 9.sp)
            }
            Text("更换院系", color = skin.accent, fontSize = 9.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * The slate list's row. A tap opens its expanded body ([SlateRowAnimatedContent], the summary and
 * 阅读全文) or closes it again; [expandedUrl] holds the url of the open row, [onExpand] sets it.
 */
@Composable
fun SlateNoticeRow(
    notice: NoticeListItem,
    skin: RedesignSkin,
    tab: Int,
    sources: Map<String, NoticeSource>,
    siteName: String,
    current: NoticeSource,
    expandedUrl: String,
    onExpand: (String) -> Unit,
    onOpen: (NoticeListItem) -> Unit,
) {
    val expanded = expandedUrl == notice.url
    val label = when (tab) {
        1 -> siteName
        2 -> sources[notice.url]?.label ?: "最新发布"
        else -> current.label
    }
    Column(Modifier.fillMaxWidth()) {
        RedesignNoticeRow(skin, notice, label, skin.accent) { onExpand(if (expanded) "" else notice.url) }
        AnimatedVisibility(visible = expanded) {
            SlateRowAnimatedContent(skin, notice) { onOpen(notice) }
        }
    }
}
