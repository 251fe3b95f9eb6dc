/*
 * Renders the notice screen's header panel, a source summary row and individual notice list rows,
 * plus helpers that pick accent colors, source names, gradients and date labels. The header reads
 * today's date once per composition and passes the selected mode index, counts and onMode callback
 * to densityStyleContent for the style-specific area. Each list row stacks a category pill, short
 * date, optional NEW badge, title and, in feed mode, the author. The resolve helpers branch on the
 * same integer kind, so their kind values must stay in step. The rest of the file, each part under
 * its own comment, holds the density layouts' toolbars, cards, chips, rails and tabs.
 */

@file:JvmName("NoticeDensityKt")

package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import java.time.LocalDate

@Composable
internal fun renderSourceSummaryRow(skin: RedesignSkin, activeName: String, totalCount: Int) {
    Row(
        Modifier.fillMaxWidth().height(27.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A narrow rounded bar in the skin accent marks the start of the row, with a 7.dp gap
        // before the department name.
        Box(Modifier.width(2.5.dp).height(10.dp).clip(RoundedCornerShape(2.dp)).background(skin.accent))
        Spacer(Modifier.width(7.dp))
        Text(shortDeptName(activeName), fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, color = skin.ink)
        Spacer(Modifier.width(6.dp))
        // formatMonthDay returns its argument unchanged when it does not parse as a date, so this
        // label always shows some text.
        Text(
            formatMonthDay(activeName) + " · " + departmentGroupName(activeName),
            fontSize = 8.5.sp, color = skin.muted,
        )
        // The weighted spacer takes all width left over by the fixed items, pushing the count
        // flush to the right edge.
        Spacer(Modifier.weight(1f))
        Text("$totalCount 条", fontSize = 8.sp, color = skin.muted)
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
                Box(Modifier.size(2.dp).clip(CircleShape).background(skin.muted.copy(alpha = 0.7f)))
                Text(formatShortDate(notice.date), fontSize = 8.sp, color = skin.muted)
                if (isNewNotice(notice.date)) newBadge(skin)
            }

            // Line B: title
            Text(
                notice.title,
                fontSize = 13.5.sp,
                lineHeight = 18.5.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.05).sp,
                color = skin.ink,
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
                    color = skin.inkSoft,
                    modifier = Modifier.padding(top = 3.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // Line D: hairline separator
        Box(Modifier.fillMaxWidth().height(0.6.dp).background(skin.line))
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
        if (s != null) sourceTagColor(style, s) else skin.muted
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
    7, 8, 10, 11 -> Brush.linearGradient(listOf(skin.accent, skin.accent2))
    else -> Brush.linearGradient(listOf(skin.accent, skin.accent))
}

/**
 * Keeps the first five characters and swaps dashes for slashes, so "MM-DD hh:mm" becomes "MM/DD";
 * shorter strings are kept whole.
 */
fun formatShortDate(text: String): String = text.take(5).replace('-', '/')

/*
 * Composable pieces for a notice list screen: a header row for a group of notices sharing a date
 * tag, a toolbar, and a single notice row. None of them holds state; every color comes from the
 * passed RedesignSkin, and data and click or mode callbacks come from the caller. NoticeToolbar
 * only arranges shared helpers and hands level, counts and onMode through to densityPanel, so a
 * mode change takes effect only when the caller passes the new level back in.
 */

/**
 * The tag string goes to relativeDateLabel, formatMonthDay and toChineseWeekdayName, so it must be
 * in a form all three accept; count is shown as given, with no check for zero.
 */
@Composable
internal fun NoticeTagRow(
    skin: RedesignSkin,
    tag: String,
    count: Int,
) {
    // Built once and used as the text brush for the relative date label; the accent bar below
    // makes its own vertical gradient from the same two colors.
    val gradient = Brush.linearGradient(listOf(skin.accent, skin.accent2))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(width = 3.dp, height = 12.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(skin.accent, skin.accent2),
                    ),
                ),
        )
        Spacer(Modifier.width(7.dp))
        Text(
            text = relativeDateLabel(tag),
            style = TextStyle(
                brush = gradient,
                fontSize = 10.5.sp,
                fontWeight = FontWeight.ExtraBold,
            ),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = "${formatMonthDay(tag)} · ${toChineseWeekdayName(tag)}",
            color = skin.faint,
            fontSize = 8.5.sp,
        )
        // A weighted spacer takes all leftover width, pushing the count to the right edge; this
        // works because the Row fills the width.
        Spacer(Modifier.weight(1f))
        Text(
            text = "$count 条",
            color = skin.faint,
            fontSize = 8.sp,
        )
    }
}

@Composable
fun NoticeToolbar(
    skin: RedesignSkin,
    count: Int,
    todayCount: Int,
    counts: DensityCounts,
    level: Int,
    onMode: (Int) -> Unit,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight gives the title block whatever width is left after actionRow is measured, so
            // the action buttons keep their natural size on narrow screens.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    titleText(skin = skin, text = "公告", bold = true)
                    Spacer(Modifier.width(6.dp))
                    CountBadge(skin = skin, count = count)
                }
                Spacer(Modifier.height(1.dp))
                metaLine(skin = skin, left = "今日 $todayCount 条新", right = "每日更新")
            }
            // Both actions are always enabled here.
            actionRow(skin = skin, onFirst = onSearch, onSecond = onDownloads, enabled = true)
        }
        Spacer(Modifier.height(3.dp))
        // The density panel always uses the AURORA style, whatever the skin.
        densityPanel(style = NoticeStyle.AURORA, skin = skin, level = level, counts = counts, onMode = onMode)
    }
}

/**
 * The whole column, divider included, is one click target with no press indication.
 */
@Composable
private fun NoticeItemRow(
    skin: RedesignSkin,
    item: NoticeListItem,
    tag: String,
    color: Color,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableNoIndication(onClick),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        Brush.linearGradient(
                            listOf(color, skin.accent2),
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // take(1) shows the tag's first character; an empty tag gives empty text instead
                // of an error.
                Text(
                    text = tag.take(1),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // alpha is passed straight to tagPill unchanged.
                    tagPill(text = tag, color = color, skin = skin, alpha = 160f)
                    // The new badge depends only on the item's own date, not on the group tag.
                    if (isToday(item.dateText)) {
                        newBadge(skin)
                    }
                }
                // At most two lines; longer titles end in an ellipsis and do not push the date
                // chip out of the row.
                Text(
                    item.title,
                    modifier = Modifier.padding(top = 3.dp),
                    color = skin.ink,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 17.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // Without this gap the date chip would sit directly against the title's weighted
            // column.
            Spacer(Modifier.width(4.dp))
            Text(
                text = formatShortDate(item.dateText),
                color = skin.accent,
                fontSize = 7.5.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 10.sp,
                modifier = Modifier
                    .clip(pillShape)
                    .background(skin.accentSoft)
                    .padding(horizontal = 6.dp, vertical = 1.dp),
            )
        }
        // A 0.6.dp divider is drawn under every item, the last one included.
        Box(modifier = Modifier.fillMaxWidth().height(0.6.dp).background(skin.line))
    }
}

/*
 * Renders a dense notice list: one card per notice and one header per day's group. Both
 * composables are stateless and take every color from the RedesignSkin they are given. They share
 * PillShape for their rounded labels. The card receives a resolved source label and color plus a
 * highlighted flag from its caller, and reports taps only through onClick.
 */
// Fully rounded shape used for pills and badges.

// Card for one notice: a gradient stripe on the left, then source tag, title,
// optional summary and a footer with the link hint and the short date.
@Composable
fun DensityNoticeCard(
    skin: RedesignSkin,
    item: NoticeListItem,
    sourceLabel: String,
    sourceColor: Long,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    // One shape feeds both the clipped shadow and the background, so the shadow outline, the
    // clipped content and the fill all share the 16 dp corners.
    val shape = RoundedCornerShape(16.dp)
    // Padding comes before shadow and clickable, so the 12 dp side gaps and 8 dp bottom gap lie
    // outside the card. Those gaps separate stacked cards and do not respond to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 8.dp)
            .shadow(4.dp, shape, clip = true)
            .background(skin.surface, shape)
            .clickableNoIndication(onClick),
    ) {
        // Intrinsic height lets the stripe fill the height of the text column.
        Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
            // fillMaxHeight only resolves to the text height because the parent Row measures at
            // IntrinsicSize.Min. The gradient runs from accent at the top to accent2 at the
            // bottom.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(Brush.verticalGradient(listOf(skin.accent, skin.accent2))),
            )
            // With the 3 dp stripe before it, the 15 dp start padding puts the text 18 dp from the
            // card's left edge.
            Column(
                modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 12.dp, bottom = 9.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                    tagPill(sourceLabel, sourceColor, skin, 190f.dp)
                    // The new badge sits next to the source tag only when isToday on the notice's
                    // dateText returns true.
                    if (item.dateText.isToday()) {
                        skin.newBadge()
                    }
                }
                Text(
                    item.title,
                    modifier = Modifier.padding(top = 5.dp),
                    color = skin.ink,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.5.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The summary line shows only for highlighted items whose summary is non-blank.
                // The check already rules out null, so orEmpty below only satisfies the nullable
                // type.
                if (highlighted && !item.summary.isNullOrBlank()) {
                    Text(
                        item.summary.orEmpty(),
                        modifier = Modifier.padding(top = 3.dp),
                        color = skin.muted,
                        fontSize = 10.sp,
                        lineHeight = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The weighted Spacer takes all leftover width, which keeps the hint at the left
                // and pushes the date pill to the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // External notices get the external-link label; all others get the
                    // view-details label.
                    Text(if (item.isExternal) "外部链接" else "查看详情", color = skin.faint, fontSize = 8.sp)
                    Spacer(Modifier.weight(1f))
                    // Clip comes before background so the accentSoft fill takes the pill shape.
                    // Padding comes after, so the fill extends 7 dp past the text on each side.
                    Text(
                        text = item.dateText.toShortDate(),
                        modifier = Modifier
                            .clip(PillShape)
                            .background(skin.accentSoft)
                            .padding(horizontal = 7.dp, vertical = 1.dp),
                        color = skin.accent,
                        fontSize = 8.sp,
                        lineHeight = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

// Header row for a day's group: relative-day badge, date with weekday, and item count.
@Composable
fun DensityDateHeader(skin: RedesignSkin, date: String, count: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge has a fixed 20 dp height and 9 dp side padding, so its width grows with the
        // relative-day label.
        Box(
            modifier = Modifier
                .height(20.dp)
                .clip(PillShape)
                .background(Brush.linearGradient(listOf(skin.accent, skin.accent2)))
                .padding(horizontal = 9.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(date.relativeDateLabel(), fontSize = 9.5.sp, fontWeight = FontWeight.Bold, color = Color.White)
        }
        Spacer(Modifier.width(7.dp))
        // Two conversions of the same date string are joined by a middle dot.
        Text("${date.toMonthDay()} · ${date.toChineseWeekdayName()}", color = skin.faint, fontSize = 8.5.sp)
        Spacer(Modifier.weight(1f))
        // The count is printed as given, so zero shows as "0 条".
        Text("$count 条", color = skin.faint, fontSize = 8.sp)
    }
}

/*
 * Builds the notice screen header: a title row with a total badge, a line showing today's new
 * count and the total, action buttons, and a row of density chips. NoticeHeader passes its skin,
 * counts, selected mode and callbacks down to helpers, so the caller owns the selected mode and
 * the header keeps no state. DensityChip derives all of its animated look from the selected flag
 * alone. DensityIconButton is a small circular icon button with a selected border.
 */
/**
 * The 999.dp radius is larger than half of any height used here, and Compose clamps oversized
 * corners, so shapes built with it always end in full semicircles.
 */
val pillShape = RoundedCornerShape(999.dp)

@Composable
fun NoticeHeader(
    skin: RedesignSkin, total: Int, newCount: Int, counts: DensityCounts,
    selected: Int, onMode: (Int) -> Unit, onSearch: () -> Unit, onDownloads: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The chip row style is fixed to CLOUD and does not follow skin or any parameter.
    val s = NoticeStyle.CLOUD
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 3.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weighted column takes all the width that actionRow leaves, which keeps the
            // buttons flush right.
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    titleText(skin, "公告")
                    Spacer(Modifier.width(6.dp))
                    CountBadge(skin, total)
                }
                Spacer(Modifier.height(1.dp))
                metaLine(skin, "今日 $newCount 条新", "共 $total 条")
            }
            actionRow(skin, onSearch, onDownloads)
        }
        Spacer(Modifier.height(3.dp))
        // density picker
        densityCountRow(s, skin, selected, counts, onMode)
    }
}

@Composable
fun CountBadge(skin: RedesignSkin, count: Int) {
    // Clipping before the rectangular background makes the fill pill-shaped, and padding after the
    // background adds space inside the fill.
    Text(
        text = count.toString(),
        modifier = Modifier
            .clip(pillShape)
            .background(skin.accentSoft, RectangleShape)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = skin.accent,
        fontSize = 9.sp,
        lineHeight = 11.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
    )
}

/**
 * Selection comes only from the selected argument, and taps are only reported through onClick.
 */
@Composable
fun DensityChip(
    style: NoticeStyle,
    skin: RedesignSkin,
    source: NoticeSource,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The spring with damping 0.70 is underdamped, so progress briefly passes its target before it
    // settles, which gives the chip a small bounce.
    val selectedProgress by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.70f, stiffness = 400f),
        label = "densityChipSelect",
    )
    // The colours use a fixed 180 ms tween instead of the spring, so they change without
    // overshoot.
    val borderColor by animateColorAsState(
        if (selected) Color.Transparent else skin.line,
        tween(180),
        label = "densityChipBorder",
    )
    val textColor by animateColorAsState(
        if (selected) Color.White else skin.inkSoft,
        tween(180),
        label = "densityChipText",
    )
    val countColor by animateColorAsState(
        if (selected) Color.White.copy(alpha = .76f) else skin.faint,
        tween(180),
        label = "densityChipCount",
    )
    val chipH = 30.dp
    // Padding and label size depend on the style's position in NoticeStyle
    val hPad = when (style.ordinal) {
        // For example, ordinal 10 gets 7.dp padding and a 9sp label, while ordinal 3 falls back to
        // the defaults of 9.dp and 10sp.
        7 -> 8.dp
        10 -> 7.dp
        11 -> 8.dp
        else -> 9.dp
    }
    val labelSize = when (style.ordinal) {
        8 -> 9.5f
        10 -> 9f
        else -> 10f
    }.sp
    Box(
        Modifier
            .height(chipH)
            .graphicsLayer {
                // Progress 0 gives scale 1.0, 0.5 gives 1.025 and 1 gives 1.05. Scaling in the
                // graphics layer leaves the measured 30.dp layout unchanged.
                val s = 1f + 0.05f * selectedProgress
                scaleX = s
                scaleY = s
            }
            .clip(pillShape)
            .background(skin.surface.copy(if (skin.dark) .10f else .94f), pillShape)
            .border(0.8.dp, borderColor, pillShape)
            .clickableNoIndication(onClick),
    ) {
        // The overlay is skipped while progress is near zero. Its alpha tracks progress, so it
        // fades in step with the scale.
        if (selectedProgress > 0.01f) {
            Box(Modifier.matchParentSize().alpha(selectedProgress).background(buildStyleGradient(style, skin), pillShape))
        }
        Row(
            Modifier.fillMaxSize().padding(horizontal = hPad),
            horizontalArrangement = Arrangement.spacedBy(if (style == NoticeStyle.AURORA) 3.dp else 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only AURORA gets a 4.dp leading dot and tighter 3.dp spacing. When selected, the
            // dot's two gradient stops have the same colour, so it draws as a flat fill.
            if (style == NoticeStyle.AURORA) {
                Box(
                    Modifier.size(4.dp).clip(CircleShape).background(
                        if (selected) Brush.linearGradient(listOf(Color.White.copy(.86f), Color.White.copy(.86f))) else buildStyleGradient(style, skin)
                    )
                )
            }
            Text(source.code, color = textColor, fontSize = labelSize, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text(
                count.toString(),
                color = countColor,
                fontSize = 8.sp,
            )
        }
    }
}

@Composable
fun DensityIconButton(
    skin: RedesignSkin, vector: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: String, onClick: () -> Unit, selected: Boolean = false,
) {
    val shape = CircleShape
    // Exactly one border is applied: a 1.dp accent-to-accent2 gradient when selected, otherwise a
    // 0.8.dp line.
    Box(
        Modifier.size(28.dp).clip(shape).background(skin.surface.copy(if (skin.dark) .10f else .72f), RectangleShape)
            .then(
                if (selected) Modifier.border(
                    1.dp,
                    Brush.linearGradient(listOf(skin.accent, skin.accent2)),
                    shape,
                )
                else Modifier.border(0.8.dp, skin.line, shape)
            )
            .clickableNoIndication(onClick),
        contentAlignment = Alignment.Center,
    ) {
        val tint = if (selected) skin.accent else skin.inkSoft
        Icon(
            vector,
            contentDescription,
            Modifier.size(15.dp),
            tint = tint,
        )
    }
}

/*
 * Builds the themed pieces of a dense notice screen: a source rail that crossfades between rail
 * modes, a scrollable chip row of notice sources, and small text atoms such as the badge, tag,
 * meta line, title and toolbar icons. DensityRail is the public entry point. It forwards the
 * caller's state and callbacks into NoticeSourceRail, so selection state stays with the caller.
 * The atoms share pillShape and take accent, muted, faint and ink colors from RedesignSkin, so
 * changing the skin restyles them all together.
 */

/** 公告行的 NEW 小标。 */
@Composable
private fun NewBadge(skin: RedesignSkin) {
    // Only horizontal padding is applied, so the badge height comes from the 9sp line height
    // around the 6.5sp text.
    Text(
        text = "NEW",
        color = Color.White,
        fontSize = 6.5.sp,
        lineHeight = 9.sp,
        fontWeight = FontWeight.ExtraBold,
        letterSpacing = 0.6.sp,
        modifier = Modifier
            .clip(pillShape)
            .background(skin.accent)
            .padding(horizontal = 4.dp),
    )
}

/**
 * The callbacks are renamed on the way down: onFeed becomes onSelectDept and onDept becomes
 * onSelectDeptSite. The content lambda passes mode rather than railMode, so during the 120 ms
 * linear crossfade the outgoing rail keeps drawing its old mode while the incoming rail draws the
 * new one.
 */
@Composable
fun DensityRail(
    style: NoticeStyle,
    skin: RedesignSkin,
    railMode: Int,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    deptSites: List<DepartmentSite>,
    deptSite: DepartmentSite,
    deptFeed: DeptFeed,
    feedCounts: Map<DeptFeed, Int>,
    onSelect: (NoticeSource) -> Unit,
    onDept: (DepartmentSite) -> Unit,
    onFeed: (DeptFeed) -> Unit,
) {
    // 分组目录切换时淡入淡出
    AnimatedContent(
        targetState = railMode,
        transitionSpec = { fadeIn(tween(120, easing = LinearEasing)) togetherWith
            fadeOut(tween(120, easing = LinearEasing)) },
        label = "densityRailSwitch",
    ) { mode ->
        NoticeSourceRail(
            style = style,
            skin = skin,
            railMode = mode,
            selected = current,
            activeFeed = deptFeed,
            counts = counts,
            deptCounts = feedCounts,
            deptSites = deptSites,
            activeSite = deptSite,
            onSelect = onSelect,
            onSelectDept = onFeed,
            onSelectDeptSite = onDept,
        )
    }
}

/**
 * Shows every NoticeSource entry, in enum order, as a chip in one horizontally scrolling row. The
 * chip equal to source is marked selected, and tapping any chip calls onSelectMobile with that
 * entry.
 */
@Composable
private fun SourceListColumn(
    style: NoticeStyle,
    skin: RedesignSkin,
    source: NoticeSource,
    sourceCounts: Map<NoticeSource, Int>,
    onSelectMobile: (NoticeSource) -> Unit,
) {
    var modifier = Modifier.fillMaxWidth()
    // 结果接到 Column 的 modifier 上
    modifier = modifier.noticeRailBackground(skin)
    Column(modifier) {
        val mob = style == NoticeStyle.FLASH || style == NoticeStyle.VIOLET  // FLASH/VIOLET 行高 42dp
        // Side padding is 8.dp only for AURORA and 10.dp for every other style, with 5.dp between
        // chips.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (mob) 42.dp else 44.dp),
            contentPadding = PaddingValues(horizontal = if (style == NoticeStyle.AURORA) 8.dp else 10.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A source missing from sourceCounts shows a count of 0 instead of failing, so the map
            // only needs entries for sources that have notices.
            items(NoticeSource.entries) { item ->
                DensitySourceChip(style, skin, item, sourceCounts[item] ?: 0, item == source) { onSelectMobile(item) }
            }
        }
    }
}

/** 标签胶囊。 */
@Composable
private fun NoticeTag(
    label: String,
    color: Color,
    skin: RedesignSkin,
    maxWidth: Dp = 180.dp,
    fontSize: TextUnit = 8.sp,
) {
    // Text wider than maxWidth (180.dp by default) is cut to one line with an ellipsis. The fill
    // reuses the text color at alpha 0.2 on dark skins and 0.1 on light skins, so each tag sits on
    // a faint wash of its own hue.
    Text(
        text = label,
        color = color,
        fontSize = fontSize,
        lineHeight = 11.sp,
        fontWeight = FontWeight.ExtraBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .widthIn(max = maxWidth)
            .clip(pillShape)
            .background(color.copy(alpha = if (skin.dark) 0.2f else 0.1f))
            .padding(horizontal = 5.dp),
    )
}

/** 元信息行：有前缀时先显示加粗前缀和分隔点，再显示正文。 */
@Composable
private fun NoticeMetaLine(skin: RedesignSkin, prefix: String?, text: String) {
    // With prefix "Lab" and text "Seminar" the line reads Lab  ·  Seminar: the prefix is bold in
    // accent, the dot is faint and the body is muted. When prefix is null, only the muted body is
    // appended.
    val line = buildAnnotatedString {
        if (prefix != null) {
            withStyle(SpanStyle(color = skin.accent, fontWeight = FontWeight.ExtraBold)) { append(prefix) }
            withStyle(SpanStyle(color = skin.faint)) { append("  ·  ") }
        }
        withStyle(SpanStyle(color = skin.muted)) { append(text) }
    }
    // The line is one line at full width, so a long body is truncated at the right edge instead of
    // wrapping under the prefix.
    Text(
        line,
        modifier = Modifier.fillMaxWidth(),
        fontSize = 8.5.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** 页面标题，可选渐变字。 */
@Composable
private fun DensityTitle(skin: RedesignSkin, title: String, gradient: Boolean = false) {
    if (gradient) {
        // The gradient runs from accent through accentAlt to a fixed third color. This branch sets
        // no lineHeight, unlike the 22sp of the plain branch, so the two variants can differ in
        // height.
        Text(
            title,
            style = TextStyle(
                brush = Brush.linearGradient(listOf(skin.accent, skin.accent2, Color(0xFF4F8BFF))),
                fontSize = 21.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = (-0.4).sp,
            ),
        )
    } else {
        Text(
            title,
            color = skin.ink,
            fontSize = 21.sp,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = (-0.4).sp,
        )
    }
}

/** 搜索与下载历史两个图标按钮。 */
@Composable
private fun NoticeToolbarActions(
    skin: RedesignSkin,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
    compact: Boolean = false,
) {
    // Both buttons get the same compact flag, so they always change size together.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DensityIconButton(skin, Icons.Outlined.Search, "搜索公告", onSearch, compact)
        DensityIconButton(skin, Icons.Outlined.FileDownload, "下载历史", onDownloads, compact)
    }
}

/*
 * Draws the pill-styled controls for a notice list screen: a department feed panel, a header for
 * the combined list, and a three-way density mode switch. DeptFeedPanel lays out a horizontal
 * strip of items above a row of feed chips, and clicks go back to the caller through onItemClick
 * and onFeedClick. DensityModeTabs places one animated indicator pill behind three equal ModeTab
 * slots. Each tab reports its fixed mode number through onModeSelected. Nothing here keeps
 * selection state: the caller owns selectedFeed and mode and recomposes with new values.
 */
/**
 * The huge corner radius gets clamped by the shape to half the shorter side, so every component
 * using it renders as a full capsule whatever its height.
 */
val PillShape = RoundedCornerShape(999.dp)

/**
 * Shows a 50dp scrolling strip with one entry per element of items, then a 34dp row of feed chips
 * taken from site.feeds, in the order that list gives them.
 */
@Composable
fun DeptFeedPanel(
    skin: RedesignSkin,
    items: List<NoticeListItem>,
    site: DepartmentSite,
    selectedFeed: DeptFeed,
    feedCounts: Map<String, Int>,
    onItemClick: (NoticeListItem) -> Unit,
    onFeedClick: (DeptFeed) -> Unit,
) {
    var columnModifier = Modifier.fillMaxWidth()
    // The skin modifier's result is applied to the column.
    columnModifier = columnModifier.applyRedesignSkin(skin)
    Column(
        modifier = columnModifier,
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(50.dp),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(items) { item ->
                DepartmentItemsBuilder(
                    skin = skin,
                    item = item,
                    site = site,
                    onClick = { onItemClick(item) },
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(34.dp).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            site.feeds.forEach { feed ->
                val active = feed == selectedFeed
                Row(
                    modifier = Modifier
                        .height(26.dp)
                        .clip(PillShape)
                        .background(if (active) skin.accent else skin.surface.copy(alpha = if (skin.dark) 0.10f else 0.86f))
                        .border(0.8.dp, if (active) skin.accent else skin.line, PillShape)
                        .clickableNoIndication { onFeedClick(feed) }
                        .padding(horizontal = 11.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(feed.kind, color = if (active) Color.White else skin.muted, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    // Counts are looked up by the feed's url, and a feed with no entry shows 0, so
                    // a missing key never hides the chip.
                    Text((feedCounts[feed.url] ?: 0).toString(), color = if (active) Color.White.copy(alpha = 0.72f) else skin.faint, fontSize = 7.sp)
                }
            }
        }
    }
}

/**
 * Shows a 34dp row with an accent dot and a label on the left and the item count on the right,
 * rendered as count followed by the unit text.
 */
@Composable
fun AllItemsHeader(skin: RedesignSkin, count: Int) {
    var columnModifier = Modifier.fillMaxWidth()
    // The skin modifier's result is applied to the column.
    columnModifier = columnModifier.applyRedesignSkin(skin)
    Column(
        modifier = columnModifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(34.dp).padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(5.dp).clip(CircleShape).background(skin.accent))
            Spacer(modifier = Modifier.width(7.dp))
            Text("全部栏目 · 按发布时间排序", color = skin.muted, fontSize = 9.sp)
            // A weighted spacer takes up all leftover width, so the count text is pushed to the
            // far right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text("$count 条", color = skin.faint, fontSize = 8.sp)
        }
    }
}

/**
 * Shows one tappable slot of the mode switch. It has no background of its own and relies on the
 * indicator pill drawn behind it by DensityModeTabs.
 */
@Composable
fun ModeTab(
    style: NoticeStyle,
    skin: RedesignSkin,
    title: String,
    count: Int,
    active: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // In FLASH style the active title uses the ink color, and in every other style it uses white.
    // The contrast therefore depends on the indicator color behind it.
    val activeTitle = if (style == NoticeStyle.FLASH) skin.ink else Color.White
    val titleColor by animateColorAsState(
        targetValue = if (active) activeTitle else skin.muted,
        animationSpec = tween(180),
        label = "densityModeTitle",
    )
    // Both colors crossfade over 180ms when active changes, while the font weight switches at once
    // between Black and SemiBold.
    val countColor by animateColorAsState(
        targetValue = if (active) (if (style == NoticeStyle.FLASH) skin.accent else Color.White.copy(alpha = 0.76f)) else skin.faint,
        animationSpec = tween(180),
        label = "densityModeCount",
    )
    Row(
        modifier = modifier
            .height(24.dp)
            .clip(PillShape)
            .clickableNoIndication(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = titleColor,
            fontSize = 10.5.sp,
            fontWeight = if (active) FontWeight.Black else FontWeight.SemiBold,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(count.toString(), color = countColor, fontSize = 7.5.sp)
    }
}

/**
 * Switches between the modes 0, 1 and 2 using three tabs of equal width. Any other value for mode
 * leaves every tab inactive and puts the indicator at slot 0.
 */
@Composable
fun DensityModeTabs(
    style: NoticeStyle,
    skin: RedesignSkin,
    mode: Int,
    counts: DensityCounts,
    onModeSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val selectedIndex = when (mode) {
        1 -> 1
        2 -> 2
        else -> 0
    }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .clip(PillShape)
            .background(
                // Track tint depends on the style's position in NoticeStyle.
                when (style.ordinal) {
                    7 -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFF3F4F6)
                    8 -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFEEF1FB)
                    10 -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFF1F2FB)
                    // This ordinal ignores the dark flag and always tints with ink at 6% alpha.
                    // The other branches use white at 6% on dark skins.
                    11 -> skin.ink.copy(alpha = 0.06f)
                    else -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFEEF1F6)
                },
            )
            .padding(2.dp),
    ) {
        // maxWidth is measured inside the 2dp padding, so the three slots split the inner track.
        // For example, a 304dp track gives 300dp inside, so each slot is 100dp.
        val slotWidth = maxWidth / 3
        // The offset animates over 220ms to slotWidth times selectedIndex. With 100dp slots, index
        // 2 slides the pill to 200dp.
        val indicatorOffset by animateDpAsState(slotWidth * selectedIndex, tween(220), label = "densityModeIndicator")
        // The pill is placed before the Row, so it draws underneath the tab labels.
        ModeIndicatorPill(
            style = style,
            skin = skin,
            modifier = Modifier
                .offset(x = indicatorOffset)
                .width(slotWidth)
                .fillMaxHeight(),
        )
        // Each tab is hard-wired to its own mode number and active check, so the order of the
        // labels and the mode numbers must stay in step.
        Row(modifier = Modifier.fillMaxSize()) {
            ModeTab(style, skin, "全部", counts.active, mode == 0, Modifier.weight(1f)) { onModeSelected(0) }
            ModeTab(style, skin, "待办", counts.todo, mode == 1, Modifier.weight(1f)) { onModeSelected(1) }
            ModeTab(style, skin, "完成", counts.done, mode == 2, Modifier.weight(1f)) { onModeSelected(2) }
        }
    }
}

/*
 * Draws the notice screen's day-grouped list card and its header bar, with all colors taken from
 * the passed skin. noticeListSection renders one day's group: a header row built from the day
 * label, then one row per notice whose accent color and source name come from NoticeResolveAccent
 * and NoticeSourceName. Those helpers get the same selectedIndex, source, site and sourceNames
 * inputs. densityHeaderBar stacks the title with actions, a strip of four stat cells, and the
 * filter row. Neither function keeps state; clicks, searches, downloads and mode changes go out
 * through callbacks, so the caller owns the selection and data.
 */

@Composable
fun noticeListSection(
    skin: RedesignSkin,
    label: String,
    items: List<NoticeListItem>,
    selectedIndex: Int,
    source: NoticeSource,
    site: DepartmentSite,
    sourceNames: Map<String, String?>,
    onItemClick: (NoticeListItem) -> Unit
) {
    // Padding comes before clip and background, so the rounded surface is inset from the screen
    // edges instead of filling them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .padding(bottom = 9.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(skin.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(27.dp)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same label string feeds three helpers, so it must be in a form that
            // NoticeRelativeDayLabel, formatMonthDay and NoticeWeekdayLabel all accept.
            Text(NoticeRelativeDayLabel(label), color = skin.ink, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(6.dp))
            Text(formatMonthDay(label) + " · " + NoticeWeekdayLabel(label), color = skin.faint, fontSize = 8.sp)
            // A weighted spacer takes the leftover width and pushes the item count to the right
            // edge.
            Spacer(Modifier.weight(1f))
            // This counts the whole group, so an empty list still shows the header with a count of
            // 0 and no rows.
            Text("${items.count()} 条", color = skin.faint, fontSize = 8.sp)
        }
        items.forEachIndexed { index, item ->
            val accentColor = NoticeResolveAccent(NoticeStyle.DESK, selectedIndex, source, skin, item, sourceNames)
            val sourceName = NoticeSourceName(selectedIndex, source, site, item, sourceNames)
            // Intrinsic height lets the accent bar fill the row's height
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .noticeClickable { onItemClick(item) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .fillMaxHeight()
                        .background(accentColor)
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 9.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        tagPill(sourceName, accentColor, skin, 150.dp)
                        // The badge is added only when isNewNotice accepts the item's date, and
                        // the date text still stays right-aligned after the spacer.
                        if (isNewNotice(item.date)) {
                            newBadge(skin)
                        }
                        Spacer(Modifier.weight(1f))
                        Text(formatShortDate(item.date), color = skin.faint, fontSize = 7.5.sp)
                    }
                    // Titles are limited to two lines with an ellipsis, so row height stays
                    // bounded.
                    Text(item.title, modifier = Modifier.padding(top = 2.dp), color = skin.ink, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, lineHeight = 17.5.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
            // Dividers go only between rows: a single item gets none, and three items get two.
            if (index < items.lastIndex) {
                // The 12.dp start inset equals the 3.dp accent bar plus the 9.dp text padding, so
                // each divider lines up with the text column.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                        .height(0.6.dp)
                        .background(skin.line)
                )
            }
        }
    }
}

@Composable
fun densityHeaderBar(
    skin: RedesignSkin,
    newTodayCount: Int,
    thisWeekCount: Int,
    departmentCount: Int,
    latestCount: Int,
    counts: DensityCounts,
    selectedFilterIndex: Int,
    onMode: (Int) -> Unit,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp, bottom = 3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                sectionTitle(skin, "公告中心")
                Spacer(Modifier.height(1.dp))
                sectionSubtitle(skin, null, "湖南工学院 · 五栏聚合")
            }
            headerActions(skin, onSearch, onDownloads)
        }
        // The four stat cells share the 44.dp strip equally through weight(1f), with dividers
        // between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(skin.surface),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the today cell passes the trailing true argument; the other three use
            // statCell's default.
            statCell(skin, newTodayCount.toString(), "今日新", Modifier.weight(1f), true)
            statDivider(skin)
            statCell(skin, thisWeekCount.toString(), "本周", Modifier.weight(1f))
            statDivider(skin)
            statCell(skin, departmentCount.toString(), "院系", Modifier.weight(1f))
            statDivider(skin)
            statCell(skin, latestCount.toString(), "最新", Modifier.weight(1f))
        }
        Spacer(Modifier.height(6.dp))
        // The filter row only reports a new mode through onMode; the caller must update
        // selectedFilterIndex for the selection to change.
        densityFilterRow(skin, selectedFilterIndex, counts, onMode)
        Spacer(Modifier.height(8.dp))
    }
}

/*
 * Builds small Compose pieces for a notice screen, taking all colours from a RedesignSkin passed
 * in by the caller. A title-and-subtitle block and a thin vertical divider are plain layout
 * helpers. densityFilterRow lays out three deskModeChip capsules of equal width. The row keeps no
 * selection state of its own: the caller passes the selected index, receives the tapped index
 * through onSelect, and recomposes with the new value, which then drives each chip's animated
 * colours.
 */

@Composable
private fun layoutTitleWithSubtitle(
    skin: RedesignSkin,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    active: Boolean = false,
) {
    // A fixed 44dp height with centred content keeps the block the same height whatever the text,
    // so blocks placed side by side line up.
    Column(
        modifier = modifier.height(44.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the title reflects active by switching to the accent colour; the subtitle stays
        // muted either way.
        Text(
            text = title,
            color = if (active) skin.accent else skin.ink,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 1.dp),
            color = skin.muted,
            fontSize = 8.sp,
        )
    }
}

@Composable
private fun drawDivider(skin: RedesignSkin) {
    // Drawn as an empty Box with a background, so the bar is exactly 1dp by 24dp in the skin's
    // line colour.
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(24.dp)
            .background(skin.line, RectangleShape),
    )
}

/** Desk-mode capsule chip; its colours animate between the selected and unselected look. */
@Composable
private fun deskModeChip(
    skin: RedesignSkin,
    label: String,
    count: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // All four colours follow the same selected flag with the same 220ms tween, so the fill,
    // border, label and count change in step.
    val bg by androidx.compose.animation.animateColorAsState(
        if (selected) skin.accent else skin.surface,
        label = "deskModeBg",
        animationSpec = tween(220),
    )
    val border by androidx.compose.animation.animateColorAsState(
        if (selected) skin.accent else skin.line,
        label = "deskModeBorder",
        animationSpec = tween(220),
    )
    val textColor by androidx.compose.animation.animateColorAsState(
        if (selected) Color.White else skin.muted,
        label = "deskModeText",
        animationSpec = tween(220),
    )
    val countColor by androidx.compose.animation.animateColorAsState(
        if (selected) Color.White.copy(alpha = 0.72f) else skin.faint,
        label = "deskModeCount",
        animationSpec = tween(220),
    )
    // Clip comes before background, so the rectangular fill is cut to the pill, and the border is
    // drawn on top with the same shape.
    Row(
        modifier = modifier
            .height(28.dp)
            .clip(PillShape)
            .background(bg, RectangleShape)
            .border(1.dp, border, PillShape)
            .clickableNoIndication(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = textColor, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(4.dp))
        // The count is printed as plain digits, so any Int, including zero or a negative value,
        // shows as is.
        Text(text = count.toString(), color = countColor, fontSize = 7.5.sp)
    }
}

/**
 * selected is an index from 0 to 2 that picks a chip; any other value leaves every chip
 * unselected.
 */
@Composable
private fun densityFilterRow(
    skin: RedesignSkin,
    selected: Int,
    counts: DensityCounts,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each chip gets weight 1f, so after the two 6dp gaps the three chips split the remaining
    // width equally.
    Row(
        modifier = modifier.fillMaxWidth().height(28.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The on-screen order is 0, 2, 1, so indices don't follow position: tapping the middle
        // chip calls onSelect(2), and tapping the last chip calls onSelect(1).
        deskModeChip(
            skin = skin,
            label = "校内",
            count = counts.school,
            selected = selected == 0,
            onClick = { onSelect(0) },
            modifier = Modifier.weight(1f),
        )
        deskModeChip(
            skin = skin,
            label = "最新",
            count = counts.latest,
            selected = selected == 2,
            onClick = { onSelect(2) },
            modifier = Modifier.weight(1f),
        )
        deskModeChip(
            skin = skin,
            label = "院系",
            count = counts.dept,
            selected = selected == 1,
            onClick = { onSelect(1) },
            modifier = Modifier.weight(1f),
        )
    }
}
