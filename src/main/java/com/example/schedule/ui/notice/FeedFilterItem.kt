/*
 * Draws one lazy-list row of tappable chips, one for each feed of a department site, in the order
 * of site.feeds. The chip equal to selectedFeed is filled with the skin accent. Every tap reports
 * its feed through onFeedClick, so the caller owns and updates the selection.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed

/**
 * 部门 [site] 的栏目筛选行；[feedCounts] 为各栏目的条目数（角标）。
 */
@Composable
internal fun LazyItemScope.FeedFilterItem(
    site: DepartmentSite,
    selectedFeed: DeptFeed,
    skin: RedesignSkin,
    feedCounts: Map<String, Int>,
    onFeedClick: (DeptFeed) -> Unit,
) {
    // Chips sit 6 dp apart inside 19 dp side insets, and the Row has no scroll modifier.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier.fillMaxWidth().padding(start = 19.dp, end = 19.dp, top = 10.dp, bottom = 2.dp)) {
        site.feeds.forEach { f ->
            val selected = f == selectedFeed
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                modifier = Modifier.height(29.dp).clip(RoundedCornerShape(2.dp))
                    .background(if (selected) skin.accent else Color.White.copy(alpha = if (skin.dark) 0.04f else 0.22f), RectangleShape)
                    .border(0.8.dp, if (selected) skin.accent else skin.lineStrong, RoundedCornerShape(2.dp))
                    .clickableNoIndication { onFeedClick(f) }
                    .padding(horizontal = 13.dp)) {
                Text(f.kind, color = if (selected) skin.onAccent else skin.muted,
                    fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
                // Counts are looked up by feed URL, so a feed missing from feedCounts shows 0
                // instead of hiding the badge.
                val cnt = feedCounts[f.url] ?: 0
                Text(cnt.toString(), color = if (selected) skin.onAccent.copy(alpha = .7f) else skin.faint, fontSize = 7.5.sp)
            }
        }
    }
}
