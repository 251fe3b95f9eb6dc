/*
 * Draws the top card of the notice screen: a brand line with a latest-count pill and a downloads
 * button, a serif title beside today's date, a tap-to-search bar, and three mode segments, closed
 * by a hairline divider. The caller owns all state; the header only shows the three counts and the
 * current `mode`, and reports taps through `onMode`, `onNew`, `onDownloads` and `onSearch`. The
 * date comes from the device clock on each composition, and the three abbreviation tables turn its
 * month and weekday numbers into labels.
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDate

@Composable
fun NoticeRedesignHeader(
    skin: RedesignSkin,
    latestCount: Int,
    visibleCount: Int,
    sourceCount: Int,
    mode: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    searchExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // Read on every composition and never remembered, so the shown date changes only when the
    // header recomposes.
    val today = LocalDate.now()
    // The caller's modifier, widened to full width, sizes the outer box; the `SkinCard` surface
    // fills that box behind the content column below.
    val cardModifier = modifier.fillMaxWidth()
    Box(modifier = cardModifier) {
    SkinCard(Modifier.matchParentSize(), skin, RoundedCornerShape(24.dp))
    Column(modifier = Modifier.padding(start = 14.dp, top = 4.dp, end = 14.dp, bottom = 4.dp)) {
        // Fixed 16dp row; the weighted left group takes whatever width is left after the pill and
        // download button are measured.
        Row(modifier = Modifier.fillMaxWidth().height(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "HNIT · ",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = skin.muted,
                    letterSpacing = 2.0.sp,
                )
                Text(
                    "NOTICE",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = skin.accent,
                    letterSpacing = 2.0.sp,
                )
                Spacer(Modifier.width(10.dp))
                Text("湖南工学院", fontSize = 9.sp, color = skin.muted, letterSpacing = 1.1.sp)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 999dp radius is clamped to half the 20dp height, which gives a full capsule.
                // The clickable comes before the padding, so the whole pill, padding included,
                // triggers `onNew`.
                Row(
                    modifier = Modifier
                        .height(20.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(skin.gold.copy(alpha = 0.13f))
                        .border(0.8.dp, skin.gold.copy(alpha = 0.24f), RoundedCornerShape(999.dp))
                        .clickableNoIndication(onNew)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StatusDot(skin.gold, 4.dp)
                    Text(
                        text = "最新 $latestCount",
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        color = skin.gold,
                        letterSpacing = 0.3.sp,
                    )
                }
                // Both a dark-theme and a light-theme container colour are passed; the button
                // itself picks between them.
                DownloadHistoryButton(
                    skin = skin,
                    onClick = onDownloads,
                    containerColorDark = skin.line,
                    containerColorLight = Color.White.copy(alpha = 0.48f),
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 1.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Bottom) {
                // The title and the gold full stop share the same size and 26sp line height, so
                // bottom alignment keeps them on one line.
                Text("公告", fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, color = skin.ink, letterSpacing = 0.8.sp, lineHeight = 26.sp)
                Text(".", fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, color = skin.gold, lineHeight = 26.sp)
            }
            Row(modifier = Modifier.padding(bottom = 1.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = today.dayOfMonth.toString(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black,
                    color = skin.inkSoft,
                    lineHeight = 18.sp,
                )
                Spacer(Modifier.width(6.dp))
                // The first padding sets the divider 6dp after the spacer, `drawBehind` draws it
                // at x = 0 over the full column height, and the second padding adds 6dp before the
                // text. That gives 12dp from the day number to the line and 6dp from the line to
                // the labels.
                Column(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .drawBehind {
                            // `size` here is the drawing area after the first padding, so the line
                            // spans the two label rows.
                            drawLine(
                                color = skin.line,
                                start = Offset.Zero,
                                end = Offset(0f, size.height),
                                strokeWidth = 1.dp.toPx(),
                            )
                        }
                        .padding(start = 6.dp),
                ) {
                    Text(
                        text = monthAbbreviations[today.monthValue - 1],
                        fontSize = 7.5.sp,
                        fontWeight = FontWeight.Bold,
                        color = skin.faint,
                        letterSpacing = 1.0.sp,
                    )
                    // The weekday index follows the ISO value; Wednesday is 3, so it shows "WED".
                    Text(
                        text = "${today.year} · ${weekdayAbbreviations[today.dayOfWeek.value - 1]}",
                        fontSize = 7.5.sp,
                        fontWeight = FontWeight.Bold,
                        color = skin.faint,
                        letterSpacing = 1.0.sp,
                    )
                }
            }
        }
        // The gradient runs over fixed pixel offsets, (0,0) to (600,300), not the bar's size, so
        // how much of the fade shows depends on the bar's actual width. Dark skins use low white
        // alpha (0.12 to 0.05) and light skins a near-opaque wash (0.82 to 0.42).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .height(32.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color.White.copy(alpha = if (skin.dark) 0.12f else 0.82f),
                            Color.White.copy(alpha = if (skin.dark) 0.05f else 0.42f),
                        ),
                        start = Offset.Zero,
                        end = Offset(600f, 300f),
                    ),
                )
                .border(0.8.dp, Color.White.copy(alpha = if (skin.dark) 0.16f else 0.9f), RoundedCornerShape(12.dp))
                .clickableNoIndication(onSearch)
                .padding(start = 12.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole bar is a single tap target for `onSearch`; the hint text is static and
            // shows no typed query.
            SearchGlyph(skin.faint, 13.dp)
            Text(
                "搜索公告标题、附件或关键词",
                modifier = Modifier.weight(1f),
                color = skin.faint,
                fontSize = 10.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The small label box has no click handler of its own, so taps on it reach the bar's
            // `onSearch`.
            Box(
                modifier = Modifier
                    .size(28.dp, 24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(skin.buttonContainer),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "搜",
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.Bold,
                    color = skin.buttonContent,
                    letterSpacing = 0.6.sp,
                )
            }
        }
        // The segments are laid out in visual order 0, 2, 1. The middle segment sends mode 2 and
        // the right one sends mode 1, so the mode numbers do not follow their positions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
                .border(0.dp, Color.Transparent),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Its subtitle is fixed text, while the other two segments show `visibleCount` and
            // `sourceCount`.
            RedesignSegment(
                skin = skin,
                title = "校内公告",
                subtitle = "5 栏目",
                selected = mode == 0,
                modifier = Modifier.weight(1f),
                onClick = { onMode(0) },
            )
            Spacer(Modifier.width(12.dp))
            RedesignSegment(
                skin = skin,
                title = "最新发布",
                subtitle = "$visibleCount 条",
                selected = mode == 2,
                modifier = Modifier.weight(1f),
                onClick = { onMode(2) },
            )
            Spacer(Modifier.width(12.dp))
            RedesignSegment(
                skin = skin,
                title = "院系动态",
                subtitle = "$sourceCount 院系",
                selected = mode == 1,
                modifier = Modifier.weight(1f),
                onClick = { onMode(1) },
            )
        }
        // A 1dp rule in `skin.line` closes the card beneath the segments.
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(skin.line))
    }
    }
}
