/*
 * Holds the hub screen's description text, which tells players that all three games accept a
 * custom room number and that both gomoku variants share one server.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object GameHubScreenSingletons {
  val hubDescriptionLambda: @Composable () -> Unit = @Composable {
    // A single padding value of 14 dp applies to all four edges of the text.
    Text(
      "三款游戏都支持自定义房间号：把房间号告诉朋友即可开局；也可以从各自大厅的房间列表一键加入。两个五子棋同服对战，界面随你挑。",
      modifier = Modifier.padding(14.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.labelSmall
    )
  }
}
