/*
 * Composable pieces for a notice list screen: a header row for a group of notices sharing a date
 * tag, a toolbar, and a single notice row. None of them holds state; every color comes from the
 * passed RedesignSkin, and data and click or mode callbacks come from the caller. NoticeToolbar
 * only arranges shared helpers and hands level, counts and onMode through to densityPanel, so a
 * mode change takes effect only when the caller passes the new level back in.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeListItem

/**
 * Compose clamps each corner radius to half the shape's smaller side, so 999.dp turns any chip
 * into a full pill whatever its height.
 */
private val pillShape = RoundedCornerShape(999.dp)


/**
 * The tag string goes to relativeDateLabel, formatMonthDay and toChineseWeekdayName, so it must be
 * in a form all three accept; count is shown as given, with no check for zero.
 */
@Composable
private fun NoticeTagRow(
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
                fontWeight = FontWeight.Y,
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
                    color = Color.d,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Y,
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
                    fontWeight = FontWeight.V,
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
                fontWeight = FontWeight.X,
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
