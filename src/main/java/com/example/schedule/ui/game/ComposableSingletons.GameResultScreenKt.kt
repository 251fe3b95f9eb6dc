/*
 * Holds the two button labels on the game result screen: play another round, and return to the
 * lobby.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object GameResultScreenSingletons {
  /**
   * Both labels are drawn at 16 sp; only the play-again label also sets a font weight.
   */
  val resultPlayAgainButtonLambda: @Composable RowScope.() -> Unit = @Composable {
    Text(
      "再来一局",
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold
    )
  }

  val resultReturnLobbyButtonLambda: @Composable RowScope.() -> Unit = @Composable { Text("返回大厅", fontSize = 16.sp) }
}
