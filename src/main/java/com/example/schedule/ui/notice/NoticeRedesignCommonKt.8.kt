/*
 * Shared pieces for the redesigned notice screens: weekday labels, a composition local for the
 * RedesignSkin palette, a search icon, a round download-history button and a department header
 * with feed tabs. The composables take the skin as a parameter rather than reading the local.
 * DeptFeedPicker holds no state. It draws the currentFeed and counts it is given and reports taps
 * through onOpenPicker and onFeed, so the caller must pass a new currentFeed for the highlight to
 * move.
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DeptFeed

@Composable
internal fun SearchIcon(tint: Color, size: Dp = 15.dp) {
    // A null contentDescription marks the icon as decorative for accessibility services.
    Icon(
        imageVector = Icons.Outlined.Search,
        contentDescription = null,
        modifier = Modifier.size(size),
        tint = tint
    )
}

/**
 * The defaults for borderColor and backgroundColor are computed from skin, which Kotlin allows
 * because skin is declared earlier. The fill is the surface colour at 58% alpha.
 */
@Composable
internal fun DownloadHistoryButton(
    skin: RedesignSkin,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = skin.line,
    backgroundColor: Color = skin.surface.copy(alpha = 0.58f)
) {
    // Clipping before background makes the fill circular, and the border is drawn on top along the
    // edge of the 30dp circle.
    Box(
        modifier = modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .border(0.8.dp, borderColor, CircleShape)
            .clickableNoIndication(onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Outlined.FileDownload,
            contentDescription = "下载历史",
            modifier = Modifier.size(14.dp),
            tint = skin.inkSoft
        )
    }
}

@Composable
internal fun DeptFeedPicker(
    skin: RedesignSkin,
    deptName: String,
    feeds: List<DeptFeed>,
    currentFeed: DeptFeed,
    feedCounts: Map<String, Int>,
    onOpenPicker: () -> Unit,
    onFeed: (DeptFeed) -> Unit,
    modifier: Modifier = Modifier
) {
    val rowModifier = modifier.fillMaxWidth()
        .applyRedesignSkin(skin)
    Row(
        modifier = rowModifier
            .height(40.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pill fill is translucent white: 6% alpha in dark skins and 56% in light ones.
        val tint = if (skin.dark) Color.White.copy(alpha = 0.06f) else Color.White.copy(alpha = 0.56f)
        val shape = RoundedCornerShape(9.dp)
        // Capping the width at 230dp keeps a long department name from pushing the feed tabs off
        // the row.
        Row(
            modifier = Modifier
                .height(28.dp)
                .widthIn(max = 230.dp)
                .clip(shape)
                .background(tint)
                .border(0.8.dp, skin.line, shape)
                .clickableNoIndication(onOpenPicker)
                .padding(start = 7.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(skin.accent2)
                    .border(1.dp, skin.gold, RoundedCornerShape(2.dp))
            )
            // A weight with fill = false lets the name shrink and ellipsize inside the capped pill
            // while the chevron after it stays visible. Short names keep their natural width.
            Text(
                text = deptName,
                modifier = Modifier.weight(1f, fill = false),
                fontSize = 9.5.sp,
                fontWeight = FontWeight.Bold,
                color = skin.ink,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
            Text(text = "⌄", fontSize = 8.sp, color = skin.muted)
        }

        // The spacer takes all leftover width, so the feed tabs sit at the right end.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is one tab per feed, in list order, and an empty list leaves the right side
            // blank. A tab is current when its feed == currentFeed, so if none matches, no tab is
            // highlighted.
            feeds.forEach { feed ->
                val isCurrent = feed == currentFeed
                Column(
                    modifier = Modifier
                        .clickableNoIndication { onFeed(feed) }
                        .padding(vertical = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = feed.kind,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            color = if (isCurrent) skin.ink else skin.faint
                        )
                        // Counts are looked up by feed URL, and a URL missing from feedCounts
                        // shows "0".
                        val count = feedCounts[feed.url] ?: 0
                        Text(
                            text = "$count",
                            modifier = Modifier.padding(start = 2.dp),
                            fontSize = 7.sp,
                            color = skin.faint
                        )
                    }
                    // The underline is always laid out and is transparent when the tab is not
                    // current, so every tab keeps the same height and switching feeds does not
                    // shift the row.
                    Box(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .width(18.dp)
                            .height(2.dp)
                            .background(
                                if (isCurrent) skin.accent2 else Color.Transparent,
                                RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        }
    }
}
