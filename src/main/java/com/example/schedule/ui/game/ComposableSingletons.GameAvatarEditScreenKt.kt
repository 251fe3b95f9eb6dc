/*
 * Holds fixed Compose text for the avatar edit screen: the nickname field label and the labels of
 * a shuffle button and a save button.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object GameAvatarEditScreenSingletons {
  val avatarEditNickLabelLambda: @Composable () -> Unit = @Composable { Text("网名") }

  /**
   * The RowScope receiver lets these lambdas be passed straight in as button content; each val is
   * built once and reused on every call.
   */
  val avatarEditShuffleButtonLambda: @Composable RowScope.() -> Unit = @Composable { Text("🎲 换一个") }

  val avatarEditSaveButtonLambda: @Composable RowScope.() -> Unit = @Composable {
    Text(
      "保存身份",
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold
    )
  }
}
