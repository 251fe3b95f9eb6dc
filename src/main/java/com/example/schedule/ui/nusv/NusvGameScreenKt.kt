/*
 * Keeps the two-player game screen's button and dialog texts as stored composable lambdas. The
 * RowScope ones fill button content. The plain ones fit slots without a row, such as a dialog's
 * title and body.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.skinAccent
import com.example.schedule.ui.theme.skinSpecLocal

/**
 * skinAccent() is called each time the lambda composes, so the back and undo labels follow
 * whichever skin is active.
 */
val backButtonLambda: @Composable (RowScope.() -> Unit) = { Text("返回", color = skinAccent()) }
val undoHintLambda: @Composable (RowScope.() -> Unit) = { Text("手滑了，继续下", color = skinAccent()) }
/**
 * The concede label uses one fixed color that ignores the skin.
 */
val concedeButtonLambda: @Composable (RowScope.() -> Unit) = { Text("认输", color = Color(0xFFE5695E)) }
/**
 * skinSpecLocal.current is read where the lambda is invoked, so the confirm dialog takes the
 * primary and secondary text colors of the skin in effect there.
 */
val concedeConfirmLambda: @Composable () -> Unit = { Text("确认认输？", color = skinSpecLocal.current.textPrimary) }
val concedeWarningLambda: @Composable () -> Unit = { Text("认输后本局立即结束，对方获胜。想好了吗？", color = skinSpecLocal.current.textSecondary) }
val cancelButtonLambda: @Composable (RowScope.() -> Unit) = { Text("取消", fontSize = 12.sp) }
val playAgainButtonLambda: @Composable (RowScope.() -> Unit) = { Text("再来一局", fontSize = 14.sp, fontWeight = FontWeight.Bold) }
val returnLobbyButtonLambda: @Composable (RowScope.() -> Unit) = { Text("返回大厅", fontSize = 14.sp) }
