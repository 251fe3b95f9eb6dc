/*
 * Holds fixed text for the game lobby: labels for the room number field, the join button label,
 * and a centered placeholder for a room list with no waiting rooms.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object GameLobbyScreenSingletons {
  /**
   * There are two room number labels, one marking the field as optional and one without that note,
   * so the caller decides which wording the field shows.
   */
  val lobbyRoomNumberOptionalLabelLambda: @Composable () -> Unit =
          { Text("房间号（选填）") }

  val lobbyRoomNumberLabelLambda: @Composable () -> Unit = { Text("房间号") }

  /**
   * The join label tells the player that joining means playing white and moving second.
   */
  val lobbyJoinButtonLambda: @Composable RowScope.() -> Unit = @Composable { Text("加入房间（执白后手）", fontSize = 16.sp) }

  // Shown as a list item when no room is waiting
  val lobbyEmptyStateLambda: @Composable LazyItemScope.() -> Unit = @Composable {
    // The LazyItemScope receiver makes this a single item inside a lazy list, and fillMaxWidth
    // lets the centered column span the whole list width.
    Column(
      modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text("♟️", fontSize = 44.sp)
      // A 6 dp gap separates the large chess emoji from the message below it; the line break
      // inside the string splits that message into two lines, which TextAlign.Center then centers.
      Spacer(Modifier.height(6.dp))
      Text(
        "暂时没有等待中的房间\n创建一个，或直接输入房间号加入",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
      )
    }
  }
}
