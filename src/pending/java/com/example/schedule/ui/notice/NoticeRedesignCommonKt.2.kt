/*
 * Draws the notice-centre header as one stateless Compose column, from top to bottom: a title
 * strip with a new-item badge and a download-history button, a masthead with the issue number and
 * today's date, a double rule, a search bar and three mode toggles. Every color comes from the
 * passed skin, and every tap goes straight to a caller callback. The caller therefore owns the
 * selected mode and all counts, and must feed changes back in as parameters. File-level arrays
 * give Monday-first weekday and January-first month labels.
 */
@file:JvmMultifileClass
@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/**
 * Counts are shown exactly as given, with no clamping, so zero displays as "0". Mode is compared
 * against 0, 1 and 2, so any other value leaves all three toggles unselected.
 */
@Composable
fun noticeHeader(
    skin: RedesignSkin,
    newCount: Int,
    latestCount: Int,
    campusCount: Int,
    collegeCount: Int,
    mode: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    // Read from the system clock in the default zone on every recomposition, without remember, so
    // the date and weekday lines follow the device's current day.
    val today = LocalDate.now()

    // The caller's width-filling modifier goes on the outer box only; the backdrop fills that box
    // behind the column.
    val headerModifier = modifier.fillMaxWidth()
    Box(headerModifier) {
    PaperBackdrop(Modifier.matchParentSize(), skin, RoundedCornerShape(22.dp))
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 4.dp)
    ) {
        // The strip is fixed at 16.dp tall. The left group takes the leftover width through
        // weight, which keeps the badge and the download button pinned to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DotBadge(skin.accent, size = 4.dp)
                Spacer(Modifier.width(5.dp))
                Text("湖南工学院", color = skin.inkSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
                Spacer(Modifier.width(4.dp))
                // Thin vertical divider between the two titles
                Box(Modifier.padding(start = 3.dp).height(10.dp).width(0.8.dp).background(skin.line))
                Spacer(Modifier.width(3.dp))
                Text("公告中心", color = skin.faint, fontSize = 7.5.sp, letterSpacing = 1.4.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // Tapping anywhere on this badge row calls onNew, with no ripple.
                Row(
                    Modifier.height(20.dp)
                        .border(0.8.dp, skin.accent.copy(alpha = 0.35f), RoundedCornerShape(2.dp))
                        .background(skin.accent.copy(alpha = 0.04f)).clickableNoIndication(onNew).padding(horizontal = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("新到", color = skin.accent, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.4.sp)
                    Box(
                        Modifier.height(12.dp).background(skin.accent, RoundedCornerShape(2.dp)).padding(horizontal = 3.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(newCount.toString(), color = skin.onAccent, fontSize = 7.5.sp, fontWeight = FontWeight.Bold)
                    }
                }
                DownloadHistoryButton(skin, onDownloads, containerColor = skin.line, contentColor = Color.White.copy(alpha = 0.25f))
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Builds a double frame: an outer 1.4.dp accent border, a 2.dp inset, then a
            // half-alpha 0.7.dp inner border around the glyph.
            Box(
                Modifier.size(28.dp)
                    .border(1.4.dp, skin.accent, RoundedCornerShape(2.dp))
                    .padding(2.dp)
                    .border(0.7.dp, skin.accent.copy(alpha = 0.5f), RoundedCornerShape(1.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("告", color = skin.accent, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
            }
            Spacer(Modifier.width(7.dp))
            Column(Modifier.weight(1f)) {
                Text("HNIT OFFICIAL BULLETIN", color = skin.faint, fontSize = 6.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.8.sp)
                Text("通知文告", color = skin.ink, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, letterSpacing = 1.0.sp, lineHeight = 22.sp)
            }
            // A 0.dp border is drawn as a hairline frame
            Column(
                Modifier.padding(start = 5.dp).border(0.dp, Color.Gray).padding(start = 5.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The issue number is whatever currentWeekOfYear() returns, wrapped as "第 N 期".
                Text("第 ${currentWeekOfYear()} 期", color = skin.inkSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
                // Month and day are left-padded to two digits, so month 3 becomes "03", giving a
                // year.MM.dd layout.
                Text("${today.year}.${today.monthValue.toString().padStart(2, '0')}.${today.dayOfMonth.toString().padStart(2, '0')}", color = skin.muted, fontSize = 7.5.sp, letterSpacing = 0.4.sp)
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. Wednesday is 3, which
                // becomes index 2 and shows "WED".
                Text("WEEKLY · ${weekdayAbbreviations[today.dayOfWeek.value - 1]}", color = skin.accent, fontSize = 7.sp, letterSpacing = 1.0.sp)
            }
        }

        // Double rule: a 2.dp ink line, a 2.dp gap, then a 1.dp lineStrong line.
        Box(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Column(Modifier) {
                Box(Modifier.fillMaxWidth().height(2.dp).background(skin.ink))
                Spacer(Modifier.height(2.dp))
                Box(Modifier.fillMaxWidth().height(1.dp).background(skin.lineStrong))
            }
        }

        // The search bar only displays text and holds no input field; any tap on the row calls
        // onSearch. The white wash is 0.06 alpha on dark skins and 0.38 on light skins, so the bar
        // stays subtle on dark paper.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .height(32.dp)
                .background(Color.White.copy(alpha = if (skin.dark) 0.06f else 0.38f))
                .border(0.8.dp, skin.lineStrong, RoundedCornerShape(2.dp))
                .clickableNoIndication(onSearch)
                .padding(start = 10.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A thin accent bar stretched to the row's full 32.dp height marks the left edge of
            // the field.
            Box(Modifier.width(1.5.dp).fillMaxHeight().background(skin.accent))
            SearchIcon(skin.muted, 12.dp)
            Text("检索标题、文号或附件", color = skin.muted, fontSize = 10.sp, modifier = Modifier.weight(1f))
            Text("检 索", color = skin.accent, fontSize = 8.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.4.sp, modifier = Modifier.padding(bottom = 1.dp))
        }

        // Mode values: 0 campus files, 2 latest releases, 1 college files
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each toggle sends its own fixed code to onMode, and selection is derived only from
            // the mode parameter. The highlight moves only after the caller passes the new mode
            // back in.
            sortToggle(skin, "校内公文", "$campusCount 件", selected = mode == 0, onClick = { onMode(0) })
            sortToggle(skin, "最新发布", "$latestCount 条", selected = mode == 2, onClick = { onMode(2) })
            sortToggle(skin, "院系来文", "$collegeCount 件", selected = mode == 1, onClick = { onMode(1) })
        }
    }
    }
}
