/*
 * Renders the notice screen's header panel, a source summary row and individual notice list rows,
 * plus helpers that pick accent colors, source names, gradients and date labels. The header reads
 * today's date once per composition and passes the selected mode index, counts and onMode callback
 * to densityStyleContent for the style-specific area. Each list row stacks a category pill, short
 * date, optional NEW badge, title and, in feed mode, the author. The resolve helpers branch on the
 * same integer kind, so their kind values must stay in step.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import java.time.LocalDate

/**
 * A 999.dp radius exceeds half of any pill's height, and RoundedCornerShape clamps it to that
 * half, so both ends come out as full semicircles.
 */
private val pillShape = RoundedCornerShape(999.dp)

@Composable
private fun renderSourceSummaryRow(skin: RedesignSkin, activeName: String, totalCount: Int) {
    Row(
        Modifier.fillMaxWidth().height(27.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A narrow rounded bar in the skin accent marks the start of the row, with a 7.dp gap
        // before the department name.
        Box(Modifier.width(2.5.dp).height(10.dp).clip(RoundedCornerShape(2.dp)).background(skin.accent))
        Spacer(Modifier.width(7.dp))
        Text(shortDeptName(activeName), fontSize = 11.sp, fontWeight = FontWeight.Y, color = skin.textPrimary)
        Spacer(Modifier.width(6.dp))
        // formatMonthDay returns its argument unchanged when it does not parse as a date, so this
        // label always shows some text.
        Text(
            formatMonthDay(activeName) + " · " + departmentGroupName(activeName),
            fontSize = 8.5.sp, color = skin.textMuted,
        )
        // The weighted spacer takes all width left over by the fixed items, pushing the count
        // flush to the right edge.
        Spacer(Modifier.weight(1f))
        Text("$totalCount 条", fontSize = 8.sp, color = skin.textMuted)
    }
}

@Composable
fun renderNoticeHeaderPanel(
    skin: RedesignSkin,
    totalCount: Int,
    todayCount: Int,
    counts: DensityCounts,
    selectedIndex: Int,
    onMode: (Int) -> Unit,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
    modifier: Modifier = Modifier,
    style: NoticeStyle = NoticeStyle.FLASH,
) {
    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives an index of 0
    // to 6 into weekdayNames; Wednesday, value 3, reads index 2.
    val today = LocalDate.now()
    val dateLabel = "${today.monthValue}月${today.dayOfMonth}日 ${weekdayNames[today.dayOfWeek.value - 1]}"

    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Title and meta line on the left, icon buttons on the right
        Row(
            Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), the title column gets whatever width remains after actionRow is
            // measured, so the buttons are never squeezed.
            Column(Modifier.weight(1f)) {
                titleText(skin, "公告")
                Spacer(Modifier.height(1.dp))
                metaLine(skin, "今日 $todayCount 条新", dateLabel + " · 共 $totalCount 条")
            }
            actionRow(skin, onSearch, onDownloads)
        }

        // Density style content area
        Spacer(Modifier.height(3.dp))
        // The header keeps no selection state; selectedIndex and onMode pass straight through, so
        // the caller owns the current mode.
        densityStyleContent(style, skin, selectedIndex, counts, onMode)
    }
}

@Composable
private fun renderNoticeListRow(
    skin: RedesignSkin,
    notice: NoticeListItem,
    categoryLabel: String,
    tagColor: Color,
    isFeed: Boolean,
    onClick: () -> Unit,
) {
    // The click modifier is on the outer column, so taps on the padding and on the separator also
    // open the notice.
    Column(modifier = Modifier.fillMaxWidth().heroClickable(onClick)) {
        Column(Modifier.fillMaxWidth().padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 8.dp)) {
            // Line A: category + date + NEW
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                tagPill(categoryLabel, tagColor, skin)
                Box(Modifier.size(2.dp).clip(CircleShape).background(skin.textMuted.copy(alpha = 0.7f)))
                Text(formatShortDate(notice.date), fontSize = 8.sp, color = skin.textMuted)
                if (isNewNotice(notice.date)) newBadge(skin)
            }

            // Line B: title
            Text(
                notice.title,
                fontSize = 13.5.sp,
                lineHeight = 18.5.sp,
                fontWeight = FontWeight.V,
                letterSpacing = (-0.05).sp,
                color = skin.textPrimary,
                modifier = Modifier.padding(top = 3.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // Line C: author (feed only)
            if (isFeed && !notice.author.isNullOrBlank()) {
                // The isNullOrBlank check above proves author is non-null here, so the !! cannot
                // throw.
                Text(
                    notice.author!!,
                    fontSize = 10.sp,
                    lineHeight = 14.sp,
                    color = skin.textSecondary,
                    modifier = Modifier.padding(top = 3.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // Line D: hairline separator
        Box(Modifier.fillMaxWidth().height(0.6.dp).background(skin.divider))
    }
}

private fun formatMonthDay(date: String): String {
    // A parsed date in month 3, day 5 becomes "3月5日".
    val ld = date.toDateOrNull() ?: return date
    return "${ld.monthValue}月${ld.dayOfMonth}日"
}

private fun resolveAccentColor(
    style: NoticeStyle,
    kind: Int,
    source: NoticeSource?,
    skin: RedesignSkin,
    notice: NoticeListItem,
    tagByConfigKey: Map<String, NoticeSource>,
): Color = when (kind) {
    // Kind 1 ignores the source and uses the style accent; kind 2 looks the notice up by configKey
    // and falls back to the muted text color when no source matches; any other kind uses the
    // passed source, which may be null.
    1 -> styleAccent(style)
    2 -> {
        val s = tagByConfigKey[notice.configKey]
        if (s != null) sourceTagColor(style, s) else skin.textMuted
    }
    else -> sourceTagColor(style, source)
}

private fun resolveSourceName(
    kind: Int,
    source: NoticeSource,
    aggregate: DepartmentSite,
    notice: NoticeListItem,
    tagByConfigKey: Map<String, NoticeSource>,
): String = when (kind) {
    // Kind 2 shows the mapped source's name, or "最新发布" when configKey has no entry, mirroring the
    // color fallback in resolveAccentColor.
    1 -> aggregate.name
    2 -> tagByConfigKey[notice.configKey]?.name ?: "最新发布"
    else -> source.name
}

// Styles at ordinals 7, 8, 10 and 11 fade into the secondary accent; all others stay flat.
private fun buildStyleGradient(
    style: NoticeStyle,
    skin: RedesignSkin,
): Brush = when (style.ordinal) {
    // Matching on ordinal means that reordering or inserting NoticeStyle entries changes which
    // styles get the gradient. The flat branch uses two identical stops so every style still
    // returns a Brush.
    7, 8, 10, 11 -> Brush.linearGradient(listOf(skin.accent, skin.accentAlt))
    else -> Brush.linearGradient(listOf(skin.accent, skin.accent))
}

/**
 * Keeps the first five characters and swaps dashes for slashes, so "MM-DD hh:mm" becomes "MM/DD";
 * shorter strings are kept whole.
 */
fun formatShortDate(text: String): String = text.take(5).replace('-', '/')
