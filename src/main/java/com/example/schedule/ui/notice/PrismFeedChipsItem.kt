/*
 * Renders one lazy list item holding a horizontal row of pill-shaped chips, one per feed of the
 * site, in site.feeds order. Each chip shows the feed name and its count, looked up by URL in
 * counts, with 0 for a missing URL. The chip equal to selectedFeed is filled with the skin accent
 * and has white text. The others use a translucent white whose strength depends on skin.dark.
 * Tapping a chip passes that feed to onFeedClick; selection state lives with the caller, so the
 * highlight moves only when the row is rebuilt with a new selectedFeed.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed

// Row of selectable feed chips, each with its item count.
internal class PrismFeedChipsItem(
    private val site: DepartmentSite,
    private val selectedFeed: DeptFeed,
    private val skin: RedesignSkin,
    private val counts: Map<String, Int>,
    private val onFeedClick: (DeptFeed) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 19.dp, top = 7.dp, end = 19.dp, bottom = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            for (feed in site.feeds) {
                // Selection is decided by equals against selectedFeed. If selectedFeed is not in
                // site.feeds, no chip is highlighted, and equal duplicates would all be
                // highlighted.
                val selected = feed == selectedFeed
                // Remembering the per-feed lambda, keyed on onFeedClick and feed, keeps the same
                // instance across recompositions. It is recreated only when either key changes.
                val onClick = remember(onFeedClick, feed) { { onFeedClick(feed) } }
                Row(
                    modifier = Modifier
                        .height(29.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(
                            if (selected) skin.accent
                            else Color.White.copy(alpha = if (skin.dark) 0.08f else 0.65f),
                        )
                        .border(
                            0.8.dp,
                            if (selected) skin.accent
                            else Color.White.copy(alpha = if (skin.dark) 0.14f else 0.9f),
                            RoundedCornerShape(999.dp),
                        )
                        .clickableNoIndication(onClick)
                        .padding(horizontal = 13.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = feed.kind,
                        color = if (selected) Color.White else skin.ink,
                        fontSize = 9.5.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = (counts[feed.url] ?: 0).toString(),
                        color = if (selected) Color.White.copy(alpha = 0.65f) else skin.muted,
                        fontSize = 7.sp,
                    )
                }
            }
        }
    }
}
