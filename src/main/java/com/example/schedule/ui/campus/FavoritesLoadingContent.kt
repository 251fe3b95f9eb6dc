/*
 * Draws the favorites loading state: a ball loader centered above a short caption, in a full-width
 * column with 22 dp of vertical padding.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.drawBallLoader

internal object FavoritesLoadingContent {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.fillMaxWidth().padding(vertical = 22.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The loader is fixed at 46 dp and takes the theme's primary colour, so it follows the
      // active color scheme.
      drawBallLoader(modifier = Modifier.size(46.dp), color = MaterialTheme.colorScheme.primary)
      Spacer(Modifier.height(10.dp))
      // The caption uses onSurfaceVariant at 13 sp, which gives it less emphasis than the loader.
      Text("正在加载收藏…", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
    }
  }
}
