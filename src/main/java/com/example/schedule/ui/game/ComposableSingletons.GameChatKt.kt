/*
 * Holds the chat input's placeholder, which states a limit of twenty characters, and the send
 * button's label.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object GameChatSingletons {
  val chatInputPlaceholderLambda: @Composable () -> Unit = @Composable {
    Text(
      "输入消息…（≤20字）",
      color = timeColor,
      fontSize = 12.sp
    )
  }

  /**
   * The RowScope receiver lets this be passed directly as a button's content.
   */
  val chatSendButtonLambda: @Composable RowScope.() -> Unit = @Composable { Text("发送", fontSize = 13.sp) }
}
