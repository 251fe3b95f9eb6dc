/*
 * The liar's bar table (route liarGame/{roomId}). It binds the manager to the room named in the
 * route (connectRoom), then shows the round and the table card, every seat with its lives and hand
 * size, the log, and this player's hand. On their turn a player picks 1 to 3 cards and plays them
 * as the table card, or challenges the last play; the host deals once two players are seated. The
 * newest chat line is read aloud.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

private val feltColor = Color(0xFF1F3B2C)
private val seatColor = Color(0xFF3A2414)
private val goldColor = Color(0xFFD4AF37)

@Composable
fun LiarGameScreen(
    navController: NavController,
    viewModel: LiarViewModel = hiltViewModel(),
) {
    val uiState by viewModel.gameFlow.collectAsStateWithLifecycle()
    val roomId = remember { navController.currentBackStackEntry?.arguments?.getString("roomId").orEmpty() }
    val selection = remember { mutableStateListOf<Int>() }
    val spokenAt = remember { mutableLongStateOf(0L) }

    LaunchedEffect(roomId) { if (roomId.isNotBlank()) connectRoom(viewModel, roomId) }

    val state = uiState.current?.takeIf { it.roomId == roomId }
    LaunchedEffect(state?.version) {
        selection.clear()
        if (state != null) speakLatestMessage(state, spokenAt)
    }

    Column(Modifier.fillMaxSize().background(feltColor).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = LiarLeaveOrPlayAction(viewModel, navController, 1)) { Text("返回", color = TextColor) }
            Spacer(Modifier.weight(1f))
            Text("房间 $roomId", color = TextColor, fontSize = 12.sp)
        }
        if (state == null) {
            Text("连接牌桌…", color = TextColor, modifier = Modifier.padding(24.dp))
            return@Column
        }
        val me = state.players.firstOrNull { it.name == uiState.myName }
        val myTurn = state.status == LiarStatus.PLAYING && state.currentPlayer == uiState.myName
        Text(
            when (state.status) {
                LiarStatus.WAITING -> "等待开局 · ${state.players.size} 人入座"
                LiarStatus.PLAYING -> "第 ${state.roundNo} 轮 · 桌牌 ${state.tableCard ?: "?"} · 轮到 ${state.currentPlayer ?: "—"}"
                LiarStatus.FINISHED -> "终局 · ${state.winner ?: "无人"} 获胜"
            },
            color = goldColor,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
        )
        state.lastPlayPlayer?.let {
            Text("$it 刚打出 ${state.lastPlayCount} 张，声称都是 ${state.tableCard ?: "?"}", color = TextColor, fontSize = 13.sp)
        }
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.players, key = { it.name }) { player ->
                LiarPlayerItem(player, player.name == state.currentPlayer)
            }
        }
        Spacer(Modifier.height(8.dp))
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            items(state.log.reversed()) { entry -> Text(entry.text, color = TextColor.copy(alpha = 0.85f), fontSize = 12.sp) }
        }
        if (me != null && me.hand.isNotEmpty()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)) {
                for (index in me.hand.indices) {
                    CardItemContent(1f, selection, index, me.hand, myTurn)
                }
            }
            Spacer(Modifier.height(8.dp))
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            when (state.status) {
                LiarStatus.WAITING -> if (uiState.myRole == LiarRole.HOST) {
                    Button(
                        onClick = LiarActionRunner(viewModel, 0),
                        enabled = state.players.size >= 2,
                        modifier = Modifier.weight(1f),
                    ) { playerCountLabel(state) }
                }
                LiarStatus.PLAYING -> {
                    Button(
                        onClick = LiarLeaveOrPlayAction(viewModel, selection, 2),
                        enabled = myTurn && selection.isNotEmpty(),
                        modifier = Modifier.weight(1f),
                    ) { SubmitLabel(selection) }
                    LiarActionButton(
                        "质疑！",
                        myTurn && state.lastPlayPlayer != null,
                        Modifier.weight(1f),
                        LiarActionRunner(viewModel, 1),
                    )
                }
                LiarStatus.FINISHED -> Unit
            }
        }
        uiState.error?.let { Text(it, color = Color(0xFFFF8A80), fontSize = 12.sp) }
    }
}

/** One seat: avatar, name, lives left and cards in hand; the player to act is outlined in gold. */
@Composable
fun LiarPlayerItem(player: LiarPlayer, active: Boolean) {
    Column(
        Modifier.width(84.dp).clip(RoundedCornerShape(12.dp)).background(seatColor)
            .border(BorderStroke(if (active) 2.dp else 0.dp, if (active) goldColor else Color.Transparent), RoundedCornerShape(12.dp))
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(if (player.eliminated) "💀" else player.avatar, fontSize = 24.sp)
        Text(player.name, color = TextColor, fontSize = 12.sp, maxLines = 1)
        Text("❤".repeat(player.lives.coerceAtLeast(0)) + " · ${player.handCount} 张", color = TextColor, fontSize = 11.sp)
    }
}

/** A wide action button of the table, such as the challenge. */
@Composable
fun LiarActionButton(text: String, enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, enabled = enabled, modifier = modifier) {
        Text(text, color = if (enabled) goldColor else TextColor.copy(alpha = 0.5f), fontWeight = FontWeight.Bold)
    }
}

/** One card of the hand, raised in gold when selected. */
@Composable
fun PlayingCard(cardName: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier.size(48.dp, 68.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFFF5ECD7))
            .border(BorderStroke(if (selected) 2.dp else 1.dp, if (selected) goldColor else Color(0xFF8A7434)), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(cardName, color = Color(0xFF3A2414), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
