/*
 * Builds the lobby screen for an online five-in-a-row game. The screen has a header with a back
 * arrow, titles, a round-trip badge and the profile avatar, followed by a scrolling list of join,
 * create and AI cards and then the room list. NusvLobbyScreen collects four flows from
 * GomoViewModel and holds three pieces of local form state, then hands all of them to
 * addLobbyItems, which emits the LazyColumn items. NusvRoomRow draws one room, and pingColor picks
 * the badge color. On first composition the screen asks the game manager for rooms and online
 * users and measures ping; whenever enteredRoomId becomes non-blank it clears the active game and
 * navigates to the game route.
 */
@file:JvmName("NusvLobbyScreenKt")

package com.example.schedule.ui.lambdas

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.nusv.BreathingRestarter
import com.example.schedule.ui.components.drawBallLoader
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.game.GomoUiState
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.skinSpecLocal

@Composable
fun NusvLobbyScreen(
    navController: NavController,
    model: GomoViewModel = hiltViewModel()
) {
    // uiState and rooms are kept as State objects rather than delegated values so that
    // addLobbyItems can read .value inside each item lambda, where the read actually happens.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val latencyMs by model.latencyMs.collectAsStateWithLifecycle()
    val rooms = model.rooms.collectAsStateWithLifecycle()
    val enteredRoomId by model.enteredRoomId.collectAsStateWithLifecycle()
    val spec = skinSpecLocal.current

    // Form state survives recomposition through remember, but it is not rememberSaveable, so it
    // resets on configuration changes or when the screen leaves composition.
    val roomId = remember { mutableStateOf("") }
    val playerName = remember { mutableStateOf("") }
    // MEDIUM is the preselected AI level; tapping a difficulty chip overwrites it, and the Start
    // button reads it when building the route.
    val aiDifficulty = remember { mutableStateOf(NusvAi.Difficulty.MEDIUM) }

    // Keyed on Unit, so these requests run once when the screen enters composition and again only
    // if it leaves and re-enters; the answers come back through the collected flows.
    LaunchedEffect(Unit) {
        model.refreshRooms()
        model.gameManager.initIdentity()
    }

    // Runs in its own coroutine, independent of the room and user requests above.
    LaunchedEffect(Unit) {
        model.gameManager.startPingLoop()
    }

    // Restarts whenever enteredRoomId changes. A null or blank value does nothing, while any other
    // text clears the active game and opens the nusv_game route. The same non-blank value arriving
    // twice does not refire, because the key is unchanged.
    LaunchedEffect(enteredRoomId) {
        if (!enteredRoomId.isNullOrBlank()) {
            model.gameManager.currentRoomIdState.value = null
            navController.navigate("nusvGame/$enteredRoomId")
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clip comes before clickable so the ripple follows the rounded shape, and the padding
            // after clickable enlarges the touch area of the back arrow.
            Text(
                text = "\u2039",
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { navController.popBackStack() }
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(
                    text = "NUSV \u4e94\u5b50\u68cb",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = "\u79fb\u690d\u81ea\u5f00\u6e90 Gomoku-NUSV \u00b7 \u4e0e\u539f\u7248\u4e94\u5b50\u68cb\u540c\u670d\u5bf9\u6218",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The weighted spacer pushes the ping badge and the avatar to the right edge of the
            // header.
            Spacer(modifier = Modifier.weight(1f))
            // Ping badge, only once a round trip has been measured
            if (latencyMs > 0) {
                // latencyMs is an integer shown with an ms suffix, so 42 becomes "42ms". The
                // pingColor thresholds are exclusive: 59 takes the first band, 60 the middle one,
                // and 150 the last.
                Text(
                    text = "${latencyMs}ms",
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = pingColor(latencyMs),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // No nickname yet: the profile is still loading
            if (uiState.value.myName.isBlank()) {
                drawBallLoader(
                    modifier = Modifier.size(40.dp),
                    color = nusvAccentColor(),
                    strokeWidth = 3f
                )
            } else {
                // Tapping the avatar opens the avatar editor.
                CampusAvatar(
                    avatar = uiState.value.myAvatar,
                    size = 40f,
                    inner = 18,
                    modifier = Modifier.clickable { navController.navigate("gameAvatarEdit") }
                )
            }
        }
        // The nickname line appears only once it is non-blank and is right-aligned under the
        // avatar; the same check gates the Join and Create buttons.
        if (uiState.value.myName.isNotBlank()) {
            Text(
                text = uiState.value.myName,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The list state is shared with the scroll bar modifier so the bar tracks the same scroll
        // position as the list.
        val listState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce()
                .verticalScrollBarLazy(listState, Color.White.copy(alpha = 0.4f)),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The room list is passed as the rooms parameter, so the room rows below are drawn from
            // that flow.
            addLobbyItems(
                spec, model, roomId, uiState, playerName, aiDifficulty, navController,
                rooms
            )
        }
    }
}

// Lobby content: join / create / AI cards, optional error, then the room list
private fun LazyListScope.addLobbyItems(
    spec: SkinSpec,
    model: GomoViewModel,
    roomIdState: MutableState<String>, uiState: State<GomoUiState>,
    playerNameState: MutableState<String>, aiDifficultyState: MutableState<NusvAi.Difficulty>,
    navController: NavController,
    rooms: State<List<GomoRoom>>
) {
    item {
        GlassCard(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "Join room",
                style = MaterialTheme.typography.titleMedium,
                color = spec.primary,
                modifier = Modifier.padding(bottom = 12.dp)
            )
            // The field writes into state hoisted to the screen, so typed text is kept even when
            // this item scrolls out of view and is disposed by the lazy list.
            OutlinedTextField(
                value = roomIdState.value,
                onValueChange = { roomIdState.value = it },
                label = { Text("Room ID") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Join needs both a non-blank room id and a loaded nickname. The id is trimmed before
            // joining, so "  12 " sends "12".
            Button(
                onClick = { model.joinRoom(roomIdState.value.trim()) },
                enabled = roomIdState.value.isNotBlank() && uiState.value.myName.isNotBlank()
            ) {
                Text("Join")
            }
        }
    }

    item {
        GlassCard(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "Create room",
                style = MaterialTheme.typography.titleMedium,
                color = spec.primary,
                modifier = Modifier.padding(bottom = 12.dp)
            )
            // The Create card stores its room name text in playerNameState.
            OutlinedTextField(
                value = playerNameState.value,
                onValueChange = { playerNameState.value = it },
                label = { Text("Room name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Create only needs a loaded nickname; a blank name is still sent, trimmed to an empty
            // string.
            Button(
                onClick = { model.createRoom(playerNameState.value.trim()) },
                enabled = uiState.value.myName.isNotBlank()
            ) {
                Text("Create")
            }
        }
    }

    item {
        GlassCard(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "Play against AI",
                style = MaterialTheme.typography.titleMedium,
                color = spec.primary,
                modifier = Modifier.padding(bottom = 12.dp)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // One chip is drawn per enum entry in declaration order, and the chip equal to the
                // current value is drawn bold in the skin's primary color.
                NusvAi.Difficulty.entries.forEach { diff ->
                    val selected = aiDifficultyState.value == diff
                    Text(
                        text = diff.name,
                        modifier = Modifier
                            .clip(RoundedCornerShape(15.dp))
                            .clickable { aiDifficultyState.value = diff }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = if (selected) spec.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The difficulty is appended to the route as its enum name, for example
            // nusvAi/ai?difficulty=MEDIUM.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { navController.navigate("nusvAi/ai?difficulty=${aiDifficultyState.value.name}") }) {
                    Text("Start")
                }
                // Two players take turns on this phone (NusvAiGameScreen without the computer).
                Button(onClick = BreathingRestarter(navController, aiDifficultyState, 1)) { Text("双人同屏") }
            }
        }
    }

    // Read once while the item list is built. The error item appears only when error is non-null,
    // between the AI card and the rooms header.
    val error = uiState.value.error
    if (error != null) {
        item {
            Text(
                text = error,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error
            )
        }
    }

    item {
        Text(
            text = "Rooms",
            style = MaterialTheme.typography.titleMedium,
            color = spec.primary
        )
    }

    // An empty list shows a single placeholder item instead of room rows.
    if (rooms.value.isEmpty()) {
        item {
            Text(
                text = "No rooms",
                style = MaterialTheme.typography.bodyMedium,
                color = spec.primary
            )
        }
    } else {
        // Rows are keyed by roomId so scroll position and item state follow a room as the list
        // changes. Compose rejects duplicate keys, so two rooms sharing an id would throw.
        items(rooms.value, key = { it.roomId }) { room ->
            NusvRoomRow(room = room, onJoin = { model.joinRoom(room.roomId) })
        }
    }

    // The trailing spacer leaves room below the last row.
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun NusvRoomRow(room: GomoRoom, onJoin: () -> Unit) {
    // Tapping anywhere on the card calls onJoin, which joins this room.
    GlassCard(
        cornerRadius = 12.dp,
        onClick = onJoin
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text("Room ${room.roomId}", style = MaterialTheme.typography.titleSmall)
                // A null guestName is shown as the empty-room placeholder.
                Text("${room.hostName} vs ${room.guestName ?: "(empty room)"}", style = MaterialTheme.typography.bodyMedium)
            }
            // The status is upper-cased for display, but the color check ignores case: waiting,
            // Waiting or WAITING all get the first color, and any other status gets the second.
            Text(
                text = room.status.name.uppercase(),
                style = MaterialTheme.typography.labelMedium,
                color = if (room.status.name.equals("waiting", true)) Color(0xFF4CAF50) else Color(0xFFFF9800)
            )
        }
    }
}

// Green under 60 ms, amber under 150 ms, red otherwise
fun pingColor(ms: Int): Color =
    if (ms < 60) Color(0xFF4CAF50) else if (ms < 150) Color(0xFFFFB74D) else Color(0xFFE5695E)
