/*
 * Draws the notice screen's day-grouped list card and its header bar, with all colors taken from
 * the passed skin. noticeListSection renders one day's group: a header row built from the day
 * label, then one row per notice whose accent color and source name come from NoticeResolveAccent
 * and NoticeSourceName. Those helpers get the same selectedIndex, source, site and sourceNames
 * inputs. densityHeaderBar stacks the title with actions, a strip of four stat cells, and the
 * filter row. Neither function keeps state; clicks, searches, downloads and mode changes go out
 * through callbacks, so the caller owns the selection and data.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/**
 * A 999.dp radius is larger than half of any realistic height, and RoundedCornerShape caps corners
 * at half the smaller side, so this draws a full capsule.
 */
private val pillShape = RoundedCornerShape(999.dp)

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
