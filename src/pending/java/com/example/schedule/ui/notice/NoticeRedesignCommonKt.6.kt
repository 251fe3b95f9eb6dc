/*
 * Draws the top banner of a notice screen in Jetpack Compose and defines the lookup arrays and
 * composition local it shares with other screens. PrismHeader keeps no state of its own. It
 * renders the counts it is given and reads today's date, stacking four parts: a brand row with
 * badges, a title row beside the date, a search bar and a four-cell mode switcher. User taps do
 * not change anything here; they go out through the onNew, onDownloads, onSearch and onMode
 * callbacks, so the caller decides what each tap does.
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDate

// Campus notice banner: brand row with the new-notice and download badges,
// title with today's date, the search bar and the mode switcher.
@Composable
fun PrismHeader(
    skin: RedesignSkin,
    newCount: Int,
    unreadCount: Int,
    starCount: Int,
    downloadCount: Int,
    departmentCount: Int,
    sourceCount: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
) {
    // Read with the system default zone on each recomposition, so the shown date only changes when
    // the header recomposes.
    val today = LocalDate.now()
    val headerModifier = modifier.fillMaxWidth()
    // The caller modifier, widened to full width, goes on the outer box only; the
    // noticeRedesignSurface backdrop fills that box behind the Column below.
    Box(headerModifier) {
    noticeRedesignSurface(Modifier.matchParentSize(), skin, RoundedCornerShape(26.dp))
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The weight lets the brand group take all width left after the badge group is
            // measured, which pushes the badges to the row's end.
            Row(
                modifier = Modifier.weight(1f, fill = true),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The sweep gradient repeats its first colour as the last stop, so the colours
                // meet without a seam where the sweep closes.
                Box(
                    modifier = Modifier
                        .size(15.dp)
                        .clip(CircleShape)
                        .background(
                            Brush.sweepGradient(
                                listOf(
                                    Color(0xFF2F5BFF),
                                    Color(0xFF12B886),
                                    Color(0xFFF2A93B),
                                    Color(0xFFFF6B57),
                                    Color(0xFF2F5BFF),
                                ),
                            ),
                        ),
                )
                Text("HNIT · CAMPUS NOTICE", color = skin.line, fontSize = 8.5.sp, letterSpacing = 1.4.sp, fontWeight = FontWeight.Bold)
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 999dp corner radius is larger than half the 22dp height, so the badge always
                // renders with fully round ends whatever its width.
                Row(
                    modifier = Modifier
                        .height(22.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White.copy(alpha = if (skin.dark) 0.1f else 0.62f))
                        .border(0.8.dp, Color.White.copy(alpha = if (skin.dark) 0.16f else 0.9f), RoundedCornerShape(999.dp))
                        .redesignClickable(onNew)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    GlowDot(skin.rose, 4.dp)
                    // The count is shown as given; for newCount = 3 the badge reads "3 条新".
                    Text("${newCount} " + "条新", color = skin.inkSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.2.sp)
                }
                // These container and content colours are fixed white tints and do not vary with
                // skin.dark, unlike the badge beside them.
                DownloadHistoryButton(
                    skin = skin,
                    onClick = onDownloads,
                    containerColor = Color.White.copy(alpha = 0.90f),
                    contentColor = Color.White.copy(alpha = 0.62f),
                )
            }
        }
        // Bottom alignment lines up the base of the title column with the base of the date column,
        // even though the two have different heights.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 1.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    Text("公告", color = skin.ink, fontSize = 22.sp, fontWeight = FontWeight.Medium, letterSpacing = (-0.8).sp, lineHeight = 24.sp)
                    Text("✦", modifier = Modifier.padding(start = 2.dp, top = 0.dp), color = skin.gold, fontSize = 10.sp)
                }
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    GlowDot(skin.gold, 3.5.dp)
                    Text("今天有 $newCount 条新消息 · 全校 $departmentCount 个院系", color = skin.line, fontSize = 8.5.sp, letterSpacing = 0.2.sp)
                }
            }
            Column(modifier = Modifier.padding(bottom = 1.dp), horizontalAlignment = Alignment.End) {
                Text(today.dayOfMonth.toString(), color = skin.ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 17.sp)
                // For a Sunday in March, monthValue 3 selects index 2, "MAR", and DayOfWeek value
                // 7 selects index 6, "SUN", giving "MAR / SUN".
                Text("${monthAbbreviations[today.monthValue - 1]} / ${weekdayAbbreviations[today.dayOfWeek.value - 1]}", modifier = Modifier.padding(top = 1.dp), color = skin.line, fontSize = 6.5.sp, letterSpacing = 1.1.sp)
            }
        }
        // The gradient sits behind the search row, which fills this box. It shows through the
        // row's translucent white fill, most strongly in dark skins, where that fill has only 0.1
        // alpha.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .padding(1.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            skin.accent.copy(alpha = 0.55f),
                            skin.gold.copy(alpha = 0.30f),
                            skin.rose.copy(alpha = 0.42f),
                        )
                    )
                ),
        ) {
            // redesignClickable comes before the padding, so the whole 32dp row, padding included,
            // is the tap target for onSearch.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(Color.White.copy(alpha = if (skin.dark) 0.1f else 0.92f))
                    .redesignClickable(onSearch)
                    .padding(start = 10.dp, end = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SearchIcon(Color(0xFF8D93A8), 12.dp)
                Text("搜索公告、附件或关键词", modifier = Modifier.weight(1f), color = skin.line, fontSize = 10.sp)
                // This box has no click handler of its own; a tap on it reaches onSearch through
                // the enclosing row.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(skin.ink)
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("搜索", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
                }
            }
        }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .height(28.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White.copy(alpha = if (skin.dark) 0.08f else 0.5f))
                .border(0.8.dp, Color.White.copy(alpha = if (skin.dark) 0.14f else 0.85f), RoundedCornerShape(9.dp))
                .padding(2.dp),
        ) {
            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                // The list order fixes the index passed to onMode: 0 is unreadCount, 1 starCount,
                // 2 downloadCount and 3 sourceCount. Reordering this list changes what each index
                // means to the caller. The cells share the width equally through weight(1f), and
                // each fills the full height, so every cell is a full tap target.
                listOf(unreadCount, starCount, downloadCount, sourceCount).forEachIndexed { index, count ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .redesignClickable { onMode(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Each cell shows only its number with no label, so the cells can be told
                        // apart only by their position.
                        Text(count.toString(), color = skin.inkSoft, fontSize = 9.sp)
                    }
                }
            }
        }
    }
    }
}
