/*
 * Draws the favorites empty state: a large star glyph above a two-line hint, centered in a
 * full-width column with 28 dp of vertical padding.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.quirkFreeText

internal object FavoritesEmptyStateContent {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The emoji goes through quirkFreeText before it is shown, and at 36 sp it is the focus of
      // the block.
      Text(quirkFreeText("⭐"), fontSize = 36.sp)
      Spacer(Modifier.height(8.dp))
      // The embedded newline splits the hint into two lines, and a 19 sp line height spaces them
      // at the 13 sp text size.
      Text("还没有收藏\n看到喜欢的帖子点「收藏」就会出现在这里", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 19.sp)
    }
  }
}
