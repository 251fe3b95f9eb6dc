/*
 * Renders the game hub: a header showing the current game identity's avatar and name, then four
 * gradient cards that each navigate to one game's route. The gomoku view model's room state drives
 * the header, so the avatar and name show placeholders until that state fills in. On first
 * composition both game managers are asked to set up their identity. Whenever the liar view
 * model's log value turns non-null, the manager's pending room is cleared and the screen navigates
 * to the liar table route built from that value.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.liar.LiarViewModel

// ─── 游戏入口卡片 ───────────────────────────────────────────────────────
@Composable
private fun GameCard(
    title: String,
    subtitle: String,
    icon: String,
    colors: List<Color>,
    onClick: () -> Unit
) {
    // The Surface is transparent and clipped to the same 18 dp shape, so the gradient Box supplies
    // all the visible colour. Because clip comes before clickable, the click ripple stays inside
    // the rounded corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .clip(RoundedCornerShape(18.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        color = androidx.compose.ui.graphics.Color.Transparent
    ) {
        // With no start or end given, the gradient runs from the top-left corner to the
        // bottom-right, so the first colour sits at the top-left.
        Box(
            modifier = Modifier.background(Brush.linearGradient(colors)),
            contentAlignment = Alignment.CenterStart
        ) {
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn as text, so an emoji string at 40 sp works as the card's
                // picture.
                Text(text = icon, fontSize = 40.sp)
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives this column all the width left over after the icon and spacer.
                // That keeps the chevron pinned to the right edge however long the title is.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = title,
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = subtitle,
                        color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.8f),
                        fontSize = 12.sp
                    )
                }
                Text(
                    text = "›",
                    color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.9f),
                    fontSize = 26.sp
                )
            }
        }
    }
}

// ─── 主页面 ─────────────────────────────────────────────────────────────
@Composable
fun GameHubScreen(
    navController: NavController,
    gomoViewModel: GomoViewModel = hiltViewModel(),
    liarViewModel: LiarViewModel = hiltViewModel()
) {
    // Each delegated read recomposes this screen when its flow emits. Collection pauses while the
    // lifecycle is below STARTED.
    val roomState by gomoViewModel.uiState.collectAsStateWithLifecycle()
    val liarState by liarViewModel.gameFlow.collectAsStateWithLifecycle()
    val pendingLiarRoom by liarViewModel.pendingRoomFlow.collectAsStateWithLifecycle()

    // 进入页面时初始化两个游戏的管理器
    LaunchedEffect(Unit) {
        // Keyed on Unit, this block runs once each time the screen enters composition, not on
        // every recomposition.
        gomoViewModel.gameManager.initIdentity()
        liarViewModel.gameManager.ensureIdentity()
    }

    // 有待进入的房间时跳转到骗子酒馆牌桌
    LaunchedEffect(pendingLiarRoom) {
        // A null value does nothing. A value such as "42" first resets autoNavigateRoom to null
        // and then navigates to "liarGame/42". The effect restarts only when pendingLiarRoom changes, so
        // the same value emitted twice in a row does not navigate again.
        pendingLiarRoom?.let {
            liarViewModel.gameManager.autoNavigateRoom.value = null
            // launchSingleTop avoids pushing a second copy when that destination is already on top
            // of the back stack.
            navController.navigate("liarGame/$it") { launchSingleTop = true }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
    ) {
        // ── 标题栏（标题 + 头像）────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "游戏厅",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(Modifier.weight(1f))
            // ifBlank treats both empty and whitespace-only avatars as missing and falls back to
            // the chess emoji.
            val avatar = roomState.myAvatar.ifBlank { "♟️" }
            // Tapping the avatar opens the avatar editor.
            CampusAvatar(
                avatar,
                40f,
                18,
                modifier = Modifier.clickable { navController.navigate("gameAvatarEdit") }
            )
        }

        // 当前游戏身份名称
        val nameTip = roomState.myName.ifBlank { "身份加载中…" }
        // This text shows the loading message until roomState supplies a non-blank name.
        Text(
            text = nameTip,
            modifier = Modifier.padding(bottom = 14.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )

        // ── 游戏入口列表 ────────────────────────────────────────────────
        GameCard(
            title = "五子棋",
            subtitle = "黑白对弈 · 2 人在线 · 自定义房间号",
            icon = "♟️",
            colors = listOf(Color(0xFF3D5AFE), Color(0xFF7C4DFF)),
            onClick = { navController.navigate("gomoLobby") }
        )

        Spacer(modifier = Modifier.height(14.dp))

        // Like the other cards, this one only navigates. Its route string has to exist in the
        // NavController's graph, or navigate throws.
        GameCard(
            title = "骗子酒馆",
            subtitle = "说谎 · 质疑 · 扣扳机 · 2-4 人 · 全屏牌桌",
            icon = "🤠",
            colors = listOf(Color(0xFF4E2A14), Color(0xFF8A5A2B)),
            onClick = { navController.navigate("liarLobby") }
        )

        Spacer(modifier = Modifier.height(14.dp))

        // This card opens nusvLobby, a separate route from the gomoLobby card above.
        GameCard(
            title = "NUSV 五子棋",
            subtitle = "人机对局 · 双人同屏 · 在线对战 · 拟物棋盘皮肤主题",
            icon = "⚫",
            colors = listOf(Color(0xFF2E7D32), Color(0xFF66BB6A)),
            onClick = { navController.navigate("nusvLobby") }
        )

        Spacer(modifier = Modifier.height(14.dp))

        // The emulator lobby is reached only through this card.
        GameCard(
            title = "原版街机 · 模拟器",
            subtitle = "JSNES 内核 · 导入你的 .nes ROM · 像素级原版 · 联机双排",
            icon = "🕹️",
            colors = listOf(Color(0xFFB71C1C), Color(0xFFE64A19)),
            onClick = { navController.navigate("emuLobby") }
        )

        Spacer(modifier = Modifier.height(14.dp))

        // The arcade lobby (arcadeLobby) is reached only through this card.
        GameCard(
            title = "童年游戏厅",
            subtitle = "7 款经典双人游戏 · 在线双排 · 全屏横屏对局",
            icon = "🎮",
            colors = listOf(Color(0xFF0D47A1), Color(0xFF1976D2)),
            onClick = { navController.navigate("arcadeLobby") }
        )

        // The gap before the bottom panel is 16 dp, slightly wider than the 14 dp between cards.
        Spacer(modifier = Modifier.height(16.dp))

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
        ) {
            GameHubScreenSingletons.hubDescriptionLambda()
        }
    }
}
