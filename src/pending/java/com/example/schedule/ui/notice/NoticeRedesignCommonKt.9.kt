/*
 * Builds the top header card of the notice screen in Jetpack Compose: a title and today's date
 * beside a download button, a tappable search field, and a row holding a mode tab pill and a count
 * of new notices. Every color comes from the RedesignSkin passed in, and separate alpha values are
 * used when skin.dark is set. The header holds no state of its own; each tap goes back to the
 * caller through onMode, onNew, onDownloads or onSearch. The weekday abbreviations
 * (NoticeRedesignCommonKt.kt) are indexed Monday first, matching java.time's DayOfWeek numbering
 * minus one.
 */
@file:JvmMultifileClass
@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDate

@Composable
fun SlateHeader(
    skin: RedesignSkin,
    noticeCount: Int,
    extra: Int,
    tab: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    val dark = skin.dark
    // Reads the system clock in the default time zone on each recomposition, so the shown date
    // only changes when the header recomposes.
    val today = LocalDate.now()
    val y = today.getYear()
    val m = today.getMonthValue()
    val d = today.getDayOfMonth()
    val wk = today.getDayOfWeek().getValue()
    // getValue() runs from 1 for Monday to 7 for Sunday, so a Wednesday gives 3, then index 2,
    // which is "WED".
    val dow = weekdayAbbreviations[wk - 1]
    val cardModifier = modifier.fillMaxWidth()
    // The backdrop sits behind the column and matches the box's size, which takes the full width
    // from the parent.
    Box(modifier = cardModifier) {
    SlateBackdrop(Modifier.matchParentSize(), skin, RoundedCornerShape(20.dp))
    Column(modifier = Modifier.fillMaxWidth()
        .padding(start = 14.dp, top = 4.dp, end = 14.dp, bottom = 4.dp)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(text = "公告", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = skin.ink, letterSpacing = (-0.8).sp)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "NOTICE \u00B7 HNIT", fontSize = 6.5.sp, color = skin.faint, letterSpacing = 1.6.sp, fontWeight = FontWeight.Medium)
            }
            // The weighted spacer takes all leftover width and pushes the date and download button
            // to the right edge.
            Spacer(modifier = Modifier.weight(1.0f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The month is left unpadded and the day is padded to two digits, so March 5 shows
                // as "3.05".
                Text(text = "${m}.${d.toString().padStart(2, '0')}", fontSize = 7.5.sp, color = skin.muted, letterSpacing = 0.6.sp)
                Spacer(modifier = Modifier.width(3.dp))
                Text(text = "$dow / $y", fontSize = 6.sp, color = skin.faint, letterSpacing = 1.2.sp)
            }
            Spacer(modifier = Modifier.width(7.dp))
            DownloadButton(skin, onDownloads, Modifier.size(26.dp), skin.line, Color.White.copy(alpha = if (dark) 0.08f else 0.44f))
        }
        // Clip comes before background so the fill follows the 11dp corners. Clickable comes
        // before the inner padding, so the whole 34dp field, padding included, responds to taps.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .height(34.dp)
            .clip(RoundedCornerShape((11).dp))
            .background(if (dark) Color.White.copy(alpha = 0.08f) else skin.surface)
            .border(0.8.dp, skin.lineStrong, RoundedCornerShape((11).dp))
            .plainClickable(onSearch)
            .padding(start = 11.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            SearchIcon(Color(0xFF868991), 12.dp)
            Text(text = "搜索公告、附件或关键词", modifier = Modifier.weight(1.0f), color = skin.muted, fontSize = 10.sp)
            // The "/" badge has no click handler of its own, so taps on it reach the field's
            // onSearch.
            Box(modifier = Modifier
                .size(26.dp, 26.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (dark) Color.White.copy(alpha = 0.08f) else Color(0xFFF7F7F4))
                .border(0.8.dp, skin.line, RoundedCornerShape(8.dp)), contentAlignment = Alignment.Center) {
                Text(text = "/", fontSize = 10.sp, color = skin.muted)
            }
        }
        // Thin divider under the search field
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 3.dp)
            .height(1.dp)
            .background(skin.line))
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The 999dp radius rounds the fixed 26dp-high pill into a capsule. After the 2dp
            // padding, the tab content has an area of 152 by 22 dp.
            BoxWithConstraints(modifier = Modifier
                .height(26.dp)
                .width(156.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color.White.copy(alpha = if (dark) 0.06f else 0.46f))
                .border(0.8.dp, skin.lineStrong, RoundedCornerShape(999.dp))
                .padding(2.dp)) {
                // The current tab index and onMode are passed straight through, so the selected
                // tab is whatever the caller supplies.
                slateTabContent(tabIndex = tab, skin = skin, onMode = onMode)
            }
            Spacer(modifier = Modifier.weight(1.0f))
            // The dot and the count form one tap target that calls onNew.
            Row(modifier = Modifier.plainClickable(onNew),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                StatusDot(skin.amber70, 4.dp)
                Text(text = "$noticeCount 条新", fontSize = 8.sp, color = skin.inkSoft, fontWeight = FontWeight.Medium, letterSpacing = 0.3.sp)
            }
        }
    }
    }
}
