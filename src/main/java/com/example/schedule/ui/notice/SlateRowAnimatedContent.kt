/*
 * Renders the expanded body of a notice row inside an animated-visibility scope. It draws a
 * rounded card with a thin accent rule on the left, up to three lines of summary, and a read-full
 * action. The skin supplies every color, and its dark flag also picks the card fill.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeListItem

@Composable
internal fun AnimatedVisibilityScope.SlateRowAnimatedContent(
  skin: RedesignSkin,
  item: NoticeListItem,
  onReadFullClick: () -> Unit,
) {
  // Remembered per skin so the draw block is only rebuilt when the skin changes
  val drawAccentRule: DrawScope.() -> Unit = remember(skin) {
    { drawRect(color = skin.accent, size = Size(2.dp.toPx(), size.height)) }
  }
  // Modifier order matters here. Clip comes first, so the fill, border and accent rule are all cut
  // to the rounded corners. DrawBehind sits after background and border, so the rule paints over
  // them. The last padding only insets the text, which leaves the rule flush against the left
  // edge.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 31.dp, end = 19.dp, bottom = 13.dp)
      .clip(RoundedCornerShape(10.dp))
      .background(if (skin.dark) Color.White.copy(alpha = 0.05f) else Color(0xfffafaf7))
      .border(0.8.dp, skin.line, RoundedCornerShape(10.dp))
      .drawBehind(drawAccentRule)
      .padding(horizontal = 11.dp, vertical = 10.dp),
  ) {
    // A null summary shows a fixed placeholder instead; longer text stops at three lines and ends
    // with an ellipsis.
    Text(
      text = item.summary ?: "点击阅读全文查看公告内容。",
      color = skin.faint,
      fontSize = 10.5.sp,
      lineHeight = 18.4.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 3,
    )
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 9.dp),
      horizontalArrangement = Arrangement.spacedBy(13.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Only this label takes the click, not the whole card.
      Text(
        text = "阅读全文 →",
        color = skin.ink,
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.clickableNoIndication(onReadFullClick),
      )
      // The external marker appears only when the item is flagged external; otherwise the row
      // holds just the action.
      if (item.external) {
        Text(
          text = "外部链接",
          color = skin.faint,
          fontSize = 9.sp,
        )
      }
    }
  }
}
