/*
 * Shows the end-of-game result for the room named by the route's roomId, reading room state from
 * GomoViewModel and navigating back to the game route when the current room does not match.
 * Otherwise it works out a draw, win or loss by comparing the room's winner with the player's own
 * name, and picks a colour and label from that. It then lays out the move count, the elapsed time,
 * both players with a trophy on the winner, and two buttons that pass GameExitAction different
 * codes.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.theme.inkSecondary

@Composable
fun GameResultScreen(navController: NavController, model: GomoViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    // Read once at first composition and kept across recompositions; a missing argument becomes an
    // empty string rather than null.
    val roomId = remember {
        navController.currentBackStackEntry?.arguments?.getString("roomId").orEmpty()
    }
    // 只展示与路由参数 roomId 对应的当前房间
    val room = state.currentRoom.takeIf { it?.roomId == roomId }
    // LaunchedEffect keyed on Unit fires the navigation once while this branch stays composed. The
    // empty Box fills the frame until the route changes, and the early return keeps the rest of
    // the screen from reading a null room.
    if (room == null) {
        // 房间不可用时返回游戏页
        LaunchedEffect(Unit) { navController.navigate("game") }
        Box(Modifier.fillMaxSize())
        return
    }
    // A null or blank winner counts as a draw; otherwise the result is a win only when the winner
    // string exactly equals the player's own name.
    val winner = room.winner ?: ""
    val isDraw = winner.isBlank()
    val isMine = winner == state.myName
    val resultColor = when {
        isDraw -> Color(0xFF9E9E9E)
        isMine -> Color(0xFF4CAF50)   // 沉碧
        else -> Color(0xFFE53935)
    }
    val resultText = when { isDraw -> "平局"; isMine -> "胜利"; else -> "失败" }

    Column(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(resultColor.copy(alpha = 0.08f), MaterialTheme.colorScheme.background)))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))
        Text(resultText, fontSize = 48.sp, fontWeight = FontWeight.Bold, color = resultColor)
        Spacer(Modifier.height(8.dp))
        // 缺少结束时间或开始时间时用时记为 0
        val finishedAt = room.finishedAt
        // Elapsed milliseconds are split into minutes and seconds: createdAt 1_000_000 and
        // finishedAt 1_125_000 give 125000 ms, which is 2 min and 5 s, shown as 02:05. Minutes are
        // not wrapped at 60.
        val total = if (finishedAt != null && room.createdAt > 0L) finishedAt - room.createdAt else 0L
        val min = (total / 60000).toInt(); val sec = ((total % 60000) / 1000).toInt()
        Text(
            "第 ${room.moves.size} 手 · 用时 %02d:%02d".format(min, sec),
            style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(Modifier.height(32.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            // The trophy is matched by name, so a null guest never wins, and a missing guest falls
            // back to a placeholder name and avatar.
            ResultPlayer(name = room.hostName, avatar = room.hostAvatar, isWinner = room.hostName == winner)
            Text("VS", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurfaceVariant)
            ResultPlayer(name = room.guestName ?: "—", avatar = room.guestAvatar ?: "♟️", isWinner = room.guestName == winner)
        }

        Spacer(Modifier.height(40.dp))
        // The click handler is remembered per model and controller, so recomposition reuses the
        // same object.
        Button(
            onClick = remember(model, navController) { GameExitAction(model, navController, 1) },
            modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)
        ) { Text("再来一局") }
        Spacer(Modifier.height(8.dp))
        TextButton(
            onClick = remember(model, navController) { GameExitAction(model, navController, 2) },
            modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)
        ) { Text("返回大厅") }
    }
}

@Composable
fun ResultPlayer(name: String, avatar: String, isWinner: Boolean) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        CampusAvatar(avatar, 56f, 24)
        Spacer(Modifier.height(4.dp))
        Text(name, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        if (isWinner) Text("🏆 获胜", fontSize = 12.sp, color = inkSecondary(), fontWeight = FontWeight.Bold)
    }
}
