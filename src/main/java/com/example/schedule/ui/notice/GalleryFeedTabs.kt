/*
 * Shows the current department's name beside a rounded pill holding one chip per feed of that
 * site. The chip equal to the current feed gets the accent fill. Counts come from a map keyed by
 * feed URL, so the caller must fill it with the same URLs that the site's feeds carry. Tapping a
 * chip reports that feed through the callback, and the caller decides which feed is current.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed

/** Department name with a pill of feed chips, each showing its item count. */
@Composable
internal fun LazyItemScope.GalleryFeedTabs(
    site: DepartmentSite,
    feed: DeptFeed,
    skin: RedesignSkin,
    feedCounts: Map<String, Int>,
    onFeedClick: (DeptFeed) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the name only the width left after the pill is measured, so a long name
        // is cut with an ellipsis instead of pushing the chips out.
        Text(
            text = site.name,
            modifier = Modifier.weight(1f),
            color = skin.inkSoft,
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // A 999 dp radius is larger than any half-height here, which gives the pill a capsule
        // shape. The 3 dp padding keeps the chips inside the border.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(Color.White.copy(alpha = if (skin.dark) 0.08f else 0.52f))
                .border(0.8.dp, Color.White.copy(alpha = if (skin.dark) 0.14f else 0.85f), RoundedCornerShape(999.dp))
                .padding(3.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Chips follow the order of the site's feeds. If the current feed is not among them,
            // no chip is highlighted.
            site.feeds.forEach { row ->
                val active = row == feed
                // A URL missing from the map shows zero, so a feed named X with no entry renders
                // as "X 0".
                val total = feedCounts[row.url] ?: 0
                // Clipping comes before background so the active fill is a capsule, and the click
                // comes before padding so the whole chip is tappable.
                Text(
                    text = "${row.kind} $total",
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(if (active) skin.accent else Color.Transparent)
                        .clickableNoIndication { onFeedClick(row) }
                        .padding(horizontal = 11.dp, vertical = 5.dp),
                    color = if (active) skin.onAccent else skin.inkSoft,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
