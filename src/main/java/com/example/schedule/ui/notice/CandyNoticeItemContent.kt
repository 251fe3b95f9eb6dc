/*
 * Builds the per-index content lambda for a lazy notice list: each index picks one NoticeListItem
 * and renders it as a full-width GlassCard whose click hands that item back to onClick. Inside, a
 * header row shows the source tag, the date and, for external items, a trailing marker. Below come
 * the title and an optional one-line summary. The same source and spec are captured for every
 * index, so all cards carry the same source tag and theme colours.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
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
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

// Item content for the notice list: one clickable card per notice.
fun CandyNoticeItemContent(
    items: List<NoticeListItem>,
    onClick: (NoticeListItem) -> Unit,
    spec: SkinSpec,
    source: NoticeSource,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onClick(item) },
    ) {
        // Stacks the header row, the title and the summary top-down, left-aligned.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Source tag: the text and its 10%-alpha pill background both take
                // sourceColor(source), so the tag sits on a faint tint of its own hue.
                Text(
                    text = source.label,
                    modifier = Modifier
                        .clip(RoundedCornerShape(7.dp))
                        .background(sourceColor(source).copy(alpha = 0.1f))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = sourceColor(source),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = item.dateText,
                    color = spec.textNote,
                    fontSize = 10.5.sp,
                )
                // Only external items get the trailing label; the weighted Spacer takes the row's
                // leftover width, pushing that label to the right edge.
                if (item.external) {
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = "\u5916\u94fe",
                        color = sourceColor(source),
                        fontSize = 9.5.sp,
                    )
                }
            }
            Spacer(Modifier.height(6.dp))
            // The title is capped at two lines and ends in an ellipsis when longer.
            Text(
                text = item.title,
                color = spec.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // A null summary skips both the spacer and the text, so no gap is left under the
            // title.
            item.summary?.let { summary ->
                Spacer(Modifier.height(4.dp))
                Text(
                    text = summary,
                    color = spec.textNote,
                    fontSize = 11.5.sp,
                    lineHeight = 17.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
