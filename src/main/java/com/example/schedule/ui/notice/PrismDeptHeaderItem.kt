/*
 * Draws a rounded gradient card for a department as one lazy list item. The card has a top row
 * with an overall update total and a pill that calls onChangeDept, then the site name, then a row
 * of per-feed counts. Every number comes from counts, a map keyed by feed URL. The header total
 * sums every value in the map, while each feed entry looks up its own URL and shows 0 when that
 * URL is absent. The class holds no state and only renders the values it was built with.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite

// Gradient card showing the department, a button to change it and per-feed update counts.
internal class PrismDeptHeaderItem(
    private val site: DepartmentSite,
    private val counts: Map<String, Int>,
    private val onChangeDept: () -> Unit,
) {
    /**
     * Rendering entry point, called from the surrounding lazy list; each call rebuilds the whole
     * card from the constructor values.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Modifier order matters here. The outer padding sets the margin around the card, and clip
        // must come before background so the gradient gets the 20dp rounded corners. The final
        // 14dp padding insets the content inside the coloured area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 19.dp, top = 2.dp, end = 19.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    Brush.linearGradient(
                        colors = listOf(Color(0xFF2F5BFF), Color(0xFF6C5EF8), Color(0xFF8A6BFF)),
                        start = Offset.Zero,
                        end = Offset(900f, 500f),
                    ),
                )
                .padding(14.dp),
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "FROM \u00b7 ${counts.values.sum()} \u6761\u66f4\u65b0",
                        color = Color.White.copy(alpha = 0.65f),
                        fontSize = 7.5.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.4.sp,
                    )
                    // The weighted spacer takes the free width, pushing the change-department pill
                    // to the right end of the row.
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = "\u66f4\u6362\u9662\u7cfb",
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color.White.copy(alpha = 0.17f))
                            .border(0.8.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(999.dp))
                            .clickableNoIndication(onChangeDept)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Text(
                    text = site.name,
                    modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 25.2.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(11.dp)) {
                    // One count-and-label pair is drawn per feed, in site.feeds order, with 11dp
                    // between pairs.
                    for (feed in site.feeds) {
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text(
                                text = (counts[feed.url] ?: 0).toString(),
                                color = Color.White,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            Spacer(Modifier.width(3.dp))
                            Text(
                                text = if (feed.kind == "\u901a\u77e5") "\u901a\u77e5" else "\u65b0\u95fb",
                                color = Color.White.copy(alpha = 0.72f),
                                fontSize = 8.5.sp,
                            )
                        }
                    }
                    // A fixed trailing label closes the row after the per-feed pairs, spaced like
                    // them.
                    Text(
                        text = "\u672c\u5468\u66f4\u65b0",
                        color = Color.White.copy(alpha = 0.72f),
                        fontSize = 8.5.sp,
                    )
                }
            }
        }
    }
}
