/*
 * Draws the department header card at the top of a lazy list. It shows a FROM caption with a
 * change-site action, the department name, and one count per feed of that department. Counts come
 * from the caller's map, keyed by feed URL. The skin supplies every color, and its dark flag sets
 * the fill opacity.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite

@Composable
internal fun LazyItemScope.ArchiveListItem(
  skin: RedesignSkin,
  department: DepartmentSite,
  onChangeSiteClick: () -> Unit,
  feedCounts: Map<String, Int>,
) {
  // The outer padding acts as a margin, so the border and translucent fill sit inside it. The
  // inner padding then spaces the content away from the border. With a dark skin the white fill
  // uses 0.04 alpha, otherwise 0.26.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 19.dp, top = 9.dp, end = 19.dp)
      .border(0.8.dp, skin.lineStrong, RectangleShape)
      .background(Color.White.copy(alpha = if (skin.dark) 0.04f else 0.26f), RectangleShape)
      .padding(horizontal = 14.dp, vertical = 12.dp),
  ) {
    Column {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text("来文单位 / FROM", color = skin.accent, fontSize = 7.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.6.sp)
        // The weighted spacer takes all the spare width, which pushes the change-site action to
        // the right end of the row.
        Spacer(Modifier.weight(1f))
        Text("更换院系", color = skin.accentSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, modifier = Modifier.clickableNoIndication(onChangeSiteClick))
      }
      // Long names wrap to at most two lines and then end in an ellipsis.
      Text(
        text = department.name,
        color = skin.ink,
        fontSize = 19.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Serif,
        lineHeight = 25.5.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = Modifier.padding(top = 8.dp, bottom = 5.dp),
      )
      Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each feed adds a count and a label, in the order department.feeds lists them. A feed
        // whose URL is missing from feedCounts shows 0; for example, an empty map gives 0 for
        // every feed.
        department.feeds.forEach { feed ->
          Row(
            verticalAlignment = Alignment.Bottom,
          ) {
            Text((feedCounts[feed.url] ?: 0).toString(), color = skin.muted, fontSize = 8.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.size(3.dp))
            // Only a kind exactly equal to the literal checked here keeps that label. Any other
            // kind, including unknown ones, is labelled as news.
            Text(if (feed.kind == "通知") "通知" else "新闻", color = skin.faint, fontSize = 8.sp)
          }
        }
        // This caption always follows the feed counts, even when the department has no feeds.
        Text("本周更新", color = skin.faint, fontSize = 8.sp)
      }
    }
  }
}
