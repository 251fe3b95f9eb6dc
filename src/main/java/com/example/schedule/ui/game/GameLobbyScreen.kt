/*
 * The online gomoku lobby (route gomoLobby): a header with the back arrow, the round-trip badge
 * and the player's avatar, a card to join a room by number (playing white), a card to create one
 * (playing black, the number optional), then the rooms waiting for a guest. The list refreshes
 * every three seconds while the screen is shown. Once a create or join lands, the manager names
 * the room in enteredRoomId, and the lobby clears it and opens that room's board.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.lambdas.pingColor
import com.example.schedule.ui.theme.skinSpecLocal
import kotlinx.coroutines.delay

/**
 * Join and create go through the model; the screen only watches enteredRoomId to move on to the
 * board.
 */
@Composable
fun GameLobbyScreen(
    navController: NavController,
    model: GomoViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val latency by model.latencyMs.collectAsStateWithLifecycle()
    // Kept as a State rather than delegated, because GameUiLambda takes the State itself.
    val rooms = model.rooms.collectAsStateWithLifecycle()
    val enteredRoom by model.enteredRoomId.collectAsStateWithLifecycle()
    // Join and create have separate fields, so a number typed in one card does not appear in the
    // other.
    val joinCode = remember { mutableStateOf("") }
    val createCode = remember { mutableStateOf("") }

    // Runs while the lobby is in composition: identity and the ping loop are started first, then
    // the room list is refreshed at once and every 3000 ms until leaving the screen cancels the
    // loop.
    LaunchedEffect(Unit) {
        model.gameManager.initIdentity()
        model.gameManager.startPingLoop()
        while (true) {
            model.refreshRooms()
            delay(3000L)
        }
    }
    // Keyed on the entered room id, so each new value restarts the effect; a null or blank id does
    // nothing.
    LaunchedEffect(enteredRoom) {
        // Copied into a local so the smart cast holds and the id stays available after the
        // clearing step below.
        val id = enteredRoom
        if (!id.isNullOrBlank()) {
            // For example, id "42" sets the manager's currentRoomIdState to null and then opens
            // "gamePlay/42".
            model.gameManager.currentRoomIdState.value = null
            navController.navigate("gamePlay/$id")
        }
    }

    Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        Row(
            Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "‹",
                modifier = Modifier.clip(RoundedCornerShape(10.dp)).clickable { navController.popBackStack() }
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(8.dp))
            Text("五子棋", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.weight(1f))
            // The badge is hidden while latency is 0 or less; otherwise pingColor picks its text
            // color from the value.
            if (latency > 0) {
                Text(
                    "${latency}ms",
                    modifier = Modifier.clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = pingColor(latency),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(8.dp))
            }
            // The player's avatar, or the chess emoji when it is blank, opens the identity editor
            // when tapped.
            CampusAvatar(
                uiState.myAvatar.ifBlank { "♟️" },
                40f,
                18,
                modifier = Modifier.clickable { navController.navigate("gameAvatarEdit") },
            )
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
                GlassCard(Modifier.fillMaxWidth()) {
                    Column {
                        OutlinedTextField(
                            value = joinCode.value,
                            onValueChange = { joinCode.value = it },
                            label = GameLobbyScreenSingletons.lobbyRoomNumberLabelLambda,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Spacer(Modifier.height(8.dp))
                        // The number is trimmed before joining; the button needs a number, a
                        // nickname and no request in progress.
                        Button(
                            onClick = { model.joinRoom(joinCode.value.trim()) },
                            enabled = joinCode.value.isNotBlank() && uiState.myName.isNotBlank() && !uiState.loading,
                            modifier = Modifier.fillMaxWidth(),
                            content = GameLobbyScreenSingletons.lobbyJoinButtonLambda,
                        )
                    }
                }
            }
            item {
                GlassCard(Modifier.fillMaxWidth()) {
                    Column {
                        OutlinedTextField(
                            value = createCode.value,
                            onValueChange = { createCode.value = it },
                            label = GameLobbyScreenSingletons.lobbyRoomNumberOptionalLabelLambda,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Spacer(Modifier.height(8.dp))
                        // Creating needs only a nickname and no request in progress; a blank
                        // number is sent as an empty string after trimming.
                        Button(
                            onClick = { model.createRoom(createCode.value.trim()) },
                            enabled = uiState.myName.isNotBlank() && !uiState.loading,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text("创建房间（执黑先手）", fontSize = 16.sp)
                        }
                    }
                }
            }
            // The model's error text, when present, sits between the cards and the room list.
            uiState.error?.let { error ->
                item { Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium) }
            }
            item { Text("等待中的房间", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
            // GameUiLambda is applied to this LazyListScope with the rooms State, the number 2 and
            // the model, between the heading and the bottom spacer.
            GameUiLambda(rooms, 2, model)(this)
            item { Spacer(Modifier.height(16.dp)) }
        }
    }
}

/** One room waiting for a guest: the host's avatar and name, the room number, and a join mark. */
@Composable
fun WaitingRoomRow(room: GomoRoom, onClick: () -> Unit) {
    // Text colors come from the current skin rather than from the Material color scheme.
    val skin = skinSpecLocal.current
    // The whole card is the click target, since onClick is handed to GlassCard.
    GlassCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A blank host avatar falls back to the chess emoji, and a blank host name below falls
            // back to "无名棋手".
            CampusAvatar(room.hostAvatar.ifBlank { "♟️" }, 36f, 16)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                // maxLines 1 keeps a long name from making the row taller.
                Text(room.hostName.ifBlank { "无名棋手" }, color = skin.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                Text("房间 ${room.roomId} · 等待对手…", color = skin.textSecondary, fontSize = 11.sp, maxLines = 1)
            }
            Text("加入 ›", color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}
