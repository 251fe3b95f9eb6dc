/*
 * Draws the empty-messages state: a large mailbox emoji above a two-line hint, centered in a
 * full-width column with no padding.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.quirkFreeText

internal object EmptyMessagesContent {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The emoji goes through quirkFreeText, and at 42 sp it is larger than the favorites star.
      Text(quirkFreeText("📭"), fontSize = 42.sp)
      Spacer(Modifier.height(6.dp))
      // TextAlign.Center is needed because the column only centers the Text box; without it, the
      // two lines would stay start-aligned inside that box.
      Text(text = "还没有消息\n去圈子里和大家聊聊吧", color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    }
  }
}
