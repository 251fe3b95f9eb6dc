/*
 * Holds the play screen's button labels and resign dialog text: a question, a warning that the
 * opponent wins at once, a resign label, and a label for backing out and continuing.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object GamePlayScreenSingletons {
  val playBackButtonLambda: @Composable RowScope.() -> Unit = @Composable { Text("返回", color = Color(0xFFD4AF37)) }

  val playCancelButtonLambda: @Composable RowScope.() -> Unit = @Composable { Text("取消", fontSize = 12.sp) }

  val playConfirmButtonLambda: @Composable RowScope.() -> Unit = @Composable { Text("认输", color = Color(0xFF8A7434)) }

  val playSlipMessageLambda: @Composable RowScope.() -> Unit = @Composable { Text("手滑了，继续下", color = Color(0xFFD4AF37)) }

  /**
   * The question and warning have no receiver, so they fit dialog title and text slots, unlike the
   * RowScope button labels above.
   */
  val playConfirmQuestionLambda: @Composable () -> Unit = @Composable {
    Text(
      "确认认输？",
      color = Color.White
    )
  }

  val playConfirmWarningLambda: @Composable () -> Unit = @Composable {
    Text(
      "认输后本局立即结束，对方获胜。想好了吗？",
      color = Color(0xFFB8C4D0)
    )
  }
}
