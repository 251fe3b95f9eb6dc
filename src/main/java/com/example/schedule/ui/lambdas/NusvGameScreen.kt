/*
 * Renders an online room for a two-player board game with black and white stones. NusvGameScreen
 * reads the room id from the navigation arguments, asks GomoViewModel to enter that room, and
 * shows a loader until the view model's current room has that id. After that, the board, last move
 * and win line are rebuilt from the room's move list whenever the room version changes, and two
 * produceState tickers count down the players' clocks between updates. Taps only stage a pending
 * cell; moves, chat, concede and restart requests reach the view model through the action chips,
 * the confirm dialog and ResultOverlay.
 */
package com.example.schedule.ui.lambdas

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.components.drawBallLoader
import com.example.schedule.ui.game.GomoEngine
import com.example.schedule.ui.game.GomoHint
import com.example.schedule.ui.game.taunts
import com.example.schedule.ui.game.GomoRole
import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.game.GomoUiState
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.game.RoomStatus
import com.example.schedule.ui.game.Stone
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.skinSpecLocal
import kotlinx.coroutines.delay

/**
 * A button-like tile for use inside a Row. weight(1f) makes every chip in the same row take an
 * equal share of the width. When disabled, both texts and the border fall back to the skin's muted
 * colours and clicks are ignored. activeColor defaults to accent, so callers pass it only to tint
 * the enabled border and subtitle with a different colour.
 */
@Composable
fun RowScope.NusvActionChip(
    label: String,
    subtitle: String,
    enabled: Boolean,
    accent: Color,
    skin: SkinSpec,
    activeColor: Color = accent,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(10.dp)
    // Enabled chips get a 60% tinted border and disabled ones a fainter glass border, which is the
    // main visual cue besides the text colours.
    val border =
        if (enabled) {
            activeColor.copy(alpha = 0.6f)
        } else {
            skin.glassBorder.copy(alpha = 0.4f)
        }
    // clip comes before clickable so the press ripple is cut to the rounded shape instead of being
    // drawn as a rectangle.
    Surface(
        modifier =
            Modifier
                .weight(1f)
                .clip(shape)
                .clickable(enabled = enabled) { onClick() },
        shape = shape,
        color = skin.glassBase.copy(alpha = 0.55f),
        border = BorderStroke(1.dp, border),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                label,
                color = if (enabled) skin.textPrimary else skin.textSecondary,
                fontSize = 13.sp,
                maxLines = 1,
            )
            Text(
                subtitle,
                color = if (enabled) activeColor else skin.textSecondary,
                fontSize = 10.sp,
                maxLines = 1,
            )
        }
    }
}

/**
 * Everything after the early return below assumes a room whose id equals the navigation argument.
 * A room left in state from an earlier visit is therefore never drawn under the new id.
 */
@Composable
fun NusvGameScreen(
    navController: NavController,
    vm: GomoViewModel = hiltViewModel(),
) {
    val state by vm.uiState.collectAsStateWithLifecycle()
    val latencyMs by vm.latencyMs.collectAsStateWithLifecycle()
    // The id is read once for the lifetime of this composition. A missing argument becomes an
    // empty string, which keeps enterRoom from being called and leaves the screen on the loader.
    val roomId = remember {
        navController.currentBackStackEntry?.arguments?.getString("roomId") ?: ""
    }

    // Keyed on roomId, so the enter request is sent once per id rather than on every
    // recomposition.
    LaunchedEffect(roomId) {
        if (roomId.isNotBlank()) {
            vm.attachRoom(roomId)
        }
    }

    val context = LocalContext.current
    // The Unit key runs this once when the screen enters composition. The safe cast does nothing
    // when the context is not an Activity.
    DisposableEffect(Unit) {
        (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Unless the view model's current room is the one named in the route, this shows a loading
    // view and returns early. The back button lets the user leave if that room never arrives.
    val room = state.currentRoom?.takeIf { it.roomId == roomId } ?: run {
        val skin = skinSpecLocal.current
        Box(
            Modifier
                .fillMaxSize()
                .background(skin.bgMid),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                drawBallLoader(color = nusvAccentColor())
                Spacer(Modifier.height(12.dp))
                Text("连接房间 $roomId …", color = skin.textSecondary, fontSize = 14.sp)
                TextButton(onClick = { navController.popBackStack() }) {
                    Text("返回大厅")
                }
            }
        }
        return
    }

    val skin = skinSpecLocal.current
    val accent = nusvAccentColor()
    val myStone = state.myStone
    val isPlayer = state.myRole != GomoRole.NONE
    // These values are keyed on room.version, so they are recomputed only when the version
    // changes. The version must therefore change whenever the move list does, or the board will
    // not follow it.
    val board = remember(room.version) { GomoEngine.toBoard(room.moves) }
    val last = remember(room.version) { room.moves.lastOrNull()?.let { it.row to it.col } }
    // With no moves, lastOrNull yields null and orEmpty turns that into an empty line. Otherwise
    // the line is looked up from the latest stone's cell.
    val winLine = remember(room.version) {
        room.moves.lastOrNull()?.let { GomoEngine.findLine(board, it.row, it.col) }.orEmpty()
    }
    val current = GomoEngine.currentStone(room.moves)
    // A move is allowed only when three things hold: the room is PLAYING, the side to move matches
    // this user's stone, and the user's role is not NONE. Users with role NONE never get an
    // interactive board.
    val myTurn = room.status == RoomStatus.PLAYING && current == myStone && isPlayer
    // pending holds the tapped but unconfirmed cell. It is cleared on every version change, so a
    // stale selection is dropped once the room state moves on, including after this user's own
    // move lands.
    var pending by remember { mutableStateOf<Pair<Int, Int>?>(null) }
    LaunchedEffect(room.version) { pending = null }

    // Hint budget resets per room and every 30 moves.
    val hintUsed = remember(room.roomId, room.moves.size / 30) {
        mutableIntStateOf(3)
    }
    // Not keyed, so the last suggested cell stays on the board until the next hint replaces it.
    var hintMove by remember { mutableStateOf<Pair<Int, Int>?>(null) }

    val latestOpponentChat = room.messages.lastOrNull { it.player != state.myName }
    // Restarts whenever the newest message from someone other than this user gets a new timestamp.
    // It returns at once when no such message exists.
    LaunchedEffect(latestOpponentChat?.timestamp) {
        if (latestOpponentChat == null) return@LaunchedEffect
    }

    // Stores the newest chat timestamp seen so far. A run with an older or equal timestamp leaves
    // it unchanged, so the value only ever grows.
    val lastChatTimestamp = remember { mutableLongStateOf(0L) }
    LaunchedEffect(room.messages.lastOrNull()?.timestamp) {
        val latest = room.messages.lastOrNull() ?: return@LaunchedEffect
        if (latest.timestamp <= lastChatTimestamp.longValue) return@LaunchedEffect
        lastChatTimestamp.longValue = latest.timestamp
    }

    val blackClockBase = room.clockBlackMs
    val whiteClockBase = room.clockWhiteMs
    // Both clock bases are chosen by this user's stone. Any stone value other than BLACK maps "my"
    // clock to the white one.
    val myClockBase = if (myStone == Stone.BLACK) blackClockBase else whiteClockBase
    val oppClockBase = if (myStone == Stone.BLACK) whiteClockBase else blackClockBase
    // Which clock runs depends on the room's turnStone code, not on the move-count result stored
    // in current.
    val isMyActiveClock = room.turnStone == myStone.value
    // Restarts whenever the version or the turn start changes. While the room is playing and this
    // clock is active, it subtracts the wall-clock time since turnStartedAt once a second, with a
    // floor of 0. For example, a 300000 ms base with a turn that started 12400 ms ago shows 287600
    // ms, i.e. 04:47. Once the loop condition is false, it shows the room's base value unchanged.
    val myClockMs by produceState(myClockBase, room.version, room.turnStartedAt) {
        while (true && room.status == RoomStatus.PLAYING && isMyActiveClock) {
            val elapsed = System.currentTimeMillis() - room.turnStartedAt
            value = (myClockBase - elapsed).coerceAtLeast(0L)
            delay(1_000L)
        }
        value = myClockBase
    }
    // Mirrors the ticker above for the opponent. It runs only when this user's clock is not the
    // active one, so at most one of the two clocks counts down.
    val oppClockMs by produceState(oppClockBase, room.version, room.turnStartedAt) {
        while (true && room.status == RoomStatus.PLAYING && !isMyActiveClock) {
            val elapsed = System.currentTimeMillis() - room.turnStartedAt
            value = (oppClockBase - elapsed).coerceAtLeast(0L)
            delay(1_000L)
        }
        value = oppClockBase
    }
    val isBlack = myStone == Stone.BLACK

    val showConcedeDialog = remember {
        mutableStateOf(false)
    }

    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        skin.bgTop,
                        skin.bgMid,
                        skin.bgBottom,
                    ),
                ),
            )
            .padding(horizontal = 10.dp)
            .safeDrawingPadding(),
    ) {
        val headerRowsHeight = 240.dp
        // 240 dp is reserved for the header, the cards and the chip rows. For example, a 400 × 800
        // dp space gives min(400, 560) = 400 dp. A 360 × 300 dp space gives 60 dp, which is raised
        // to the 120 dp floor.
        val boardSize = minOf(maxWidth, maxHeight - headerRowsHeight).coerceAtLeast(120.dp)
        val playing = room.status == RoomStatus.PLAYING
        // Seats use the same stone test as the clocks, so the right-hand self card always shows
        // the seat matching this user's clock.
        val black = room.hostName to room.hostAvatar
        val white = room.guestName?.let { it to room.guestAvatar.orEmpty() }
        val me = if (isBlack) black else white
        val opponent = if (isBlack) white else black

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(onClick = { navController.popBackStack() }) {
                    Text("返回", color = skin.textPrimary)
                }
                // FINISHED is checked first, so the title stops announcing turns once the game
                // ends.
                Text(
                    text = when {
                        room.status == RoomStatus.FINISHED -> "对局结束"
                        myTurn -> "轮到你落子"
                        current == Stone.BLACK -> "黑方落子"
                        else -> "白方落子"
                    },
                    color = skin.textPrimary,
                    fontSize = 18.sp,
                    modifier = Modifier.weight(1f),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The opponent card is active while the game is playing and the side to move is
                // not this user's stone. An empty seat shows the waiting label and an empty
                // avatar.
                PlayerCard(
                    name = opponent?.first ?: "等待加入",
                    avatar = opponent?.second.orEmpty(),
                    roleLabel = if (isBlack) "执白" else "执黑",
                    clockMs = oppClockMs,
                    active = playing && current != myStone,
                    isSelf = false,
                    accent = accent,
                    modifier = Modifier.weight(1f),
                )
                PlayerCard(
                    name = me?.first ?: "等待加入",
                    avatar = me?.second.orEmpty(),
                    roleLabel = if (isBlack) "执黑" else "执白",
                    clockMs = myClockMs,
                    active = playing && current == myStone,
                    isSelf = true,
                    accent = accent,
                    modifier = Modifier.weight(1f),
                )
            }

            Spacer(Modifier.height(8.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // A tap only records the cell in pending; nothing is sent until the confirm chip
                // is pressed. interactive limits tapping to this user's turn.
                NusvBoard(
                    board = board,
                    lastMove = last,
                    winLine = winLine,
                    winMove = pending,
                    turn = myStone.value.coerceIn(1, 2),
                    hint = hintMove,
                    boardSize = boardSize.value.toInt(),
                    onCellTap = { row, col -> if (myTurn) pending = row to col },
                )
            }

            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                NusvActionChip(
                    label = "落子",
                    subtitle = if (myTurn) "确认" else "等待对手",
                    enabled = myTurn && pending != null,
                    accent = accent,
                    skin = skin,
                ) {
                    // Sends the staged cell. pending is cleared by the version effect when the
                    // room updates, not here.
                    pending?.let { (row, col) -> vm.placeStone(row, col) }
                }
                NusvActionChip(
                    label = "提示",
                    subtitle = "${hintUsed.intValue}/3",
                    enabled = myTurn && hintUsed.intValue > 0,
                    accent = accent,
                    skin = skin,
                ) {
                    // The hint is computed from the current board for this user's stone and uses
                    // up one remaining hint. The chip disables itself when the count reaches 0.
                    hintMove = GomoHint.suggestMove(board, myStone)
                    hintUsed.intValue -= 1
                }
                NusvActionChip(
                    label = "认输",
                    subtitle = "放弃对局",
                    enabled = playing && isPlayer,
                    accent = accent,
                    skin = skin,
                ) {
                    // Only opens the confirmation dialog; the concede request is sent from the
                    // dialog.
                    showConcedeDialog.value = true
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Adds one chip for each preset phrase from the view model. The chips are disabled
                // for users whose role is NONE.
                taunts.take(4).forEach { phrase ->
                    NusvActionChip(
                        label = "💬",
                        subtitle = phrase,
                        enabled = isPlayer,
                        accent = accent,
                        skin = skin,
                    ) {
                        vm.sendMessage(phrase)
                    }
                }
            }
        }

        // Drawn after the Column inside the same BoxWithConstraints, so it covers the board and
        // controls.
        if (room.status == RoomStatus.FINISHED) {
            ResultOverlay(
                room = room,
                state = state,
                accent = accent,
                onLobby = { navController.popBackStack() },
                onRestart = { vm.restart() },
            )
        }
    }

    if (showConcedeDialog.value) {
        // Both buttons and a dismiss request close the dialog. Only the confirm button calls
        // concede, and it does so after hiding the dialog.
        AlertDialog(
            onDismissRequest = { showConcedeDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        showConcedeDialog.value = false
                        vm.resign()
                    },
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFB00020),
                        contentColor = Color.White,
                    ),
                ) {
                    Text("认输")
                }
            },
            dismissButton = {
                OutlinedButton(
                    onClick = { showConcedeDialog.value = false },
                    shape = RoundedCornerShape(10.dp),
                ) {
                    Text("取消")
                }
            },
            title = { Text("确认认输？") },
            text = { Text("认输后对局结束，你的棋路将被记录为败局。") },
            containerColor = skin.surface,
        )
    }
}

/**
 * Shows one seat: an avatar with a stone dot, the role label, the name and an mm:ss clock whose
 * colour changes as the time runs low. A thicker accent border and a more opaque background mark
 * the side to move.
 */
@Composable
fun PlayerCard(
    name: String,
    avatar: String,
    roleLabel: String,
    clockMs: Long,
    active: Boolean,
    isSelf: Boolean,
    accent: Color,
    modifier: Modifier = Modifier,
) {
    val skin = skinSpecLocal.current
    // Negative values are clamped to 0 before formatting. For example, 125000 ms gives 125 s,
    // which is shown as 02:05.
    val ms = clockMs.coerceAtLeast(0)
    val sec = ms / 1000
    val m = (sec / 60).toInt()
    val s = (sec % 60).toInt()
    val timeText = String.format("%02d:%02d", m, s)
    // The colour thresholds use the unclamped value. At or below 60000 ms the first colour is
    // used, below 180000 ms the second, and otherwise the skin's primary text colour. Negative
    // values fall into the first branch.
    val timeColor = when {
        clockMs <= 60_000 -> Color(0xFFE5695E)
        clockMs < 3 * 60_000 -> Color(0xFFFFB74D)
        else -> skin.textPrimary
    }
    val shape = RoundedCornerShape(14.dp)
    Row(
        modifier =
            modifier
                .clip(shape)
                .background(skin.glassBase.copy(alpha = if (active) 0.75f else 0.5f))
                .border(
                    if (active) 1.5.dp else 1.dp,
                    if (active) {
                        accent
                    } else {
                        skin.glassBorder.copy(alpha = 0.6f)
                    },
                    shape,
                ).padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // BottomEnd alignment places the stone dot over the avatar's lower trailing corner.
        Box(contentAlignment = Alignment.BottomEnd) {
            CampusAvatar(avatar, 34f, 16)
            // The dot is filled dark only when roleLabel exactly equals the black-seat label, so
            // the label string passed by the caller decides the dot's colour.
            Box(
                Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(
                        if (roleLabel == "执黑") Color(0xFF1B1B1B) else Color.White,
                    ).border(1.dp, skin.textSecondary.copy(alpha = 0.9f), CircleShape),
            )
        }
        Spacer(Modifier.width(6.dp))
        Column(horizontalAlignment = Alignment.Start) {
            Text(roleLabel, color = skin.textSecondary, fontSize = 9.sp)
            Text(
                name,
                color = skin.textPrimary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            Text(
                text = timeText,
                color = timeColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Draws a dimmed full-screen layer over the finished game with the outcome, the move count and the
 * room id. Its buttons hand restart and lobby navigation back to the caller.
 */
@Composable
fun ResultOverlay(
    room: GomoRoom,
    state: GomoUiState,
    accent: Color,
    onLobby: () -> Unit,
    onRestart: () -> Unit,
) {
    val skin = skinSpecLocal.current
    // A null winner becomes an empty string, which falls through to the draw branch. A winner
    // equal to this user's name counts as a win, and any other non-blank name counts as a loss.
    val winner = room.winner ?: ""
    val (badge, desc) =
        if (winner == state.myName) {
            "🏆" to "你赢了！"
        } else if (winner.isNotBlank()) {
            "💥" to "惜败于 $winner"
        } else {
            "🤝" to "平局"
        }
    val shape = RoundedCornerShape(24.dp)
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier
                .clip(shape)
                .background(skin.glassBase.copy(alpha = 0.96f))
                .border(1.dp, accent.copy(alpha = 0.6f), shape)
                .padding(horizontal = 32.dp, vertical = 26.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(badge, fontSize = 44.sp)
            Spacer(Modifier.height(6.dp))
            Text(
                desc,
                color = skin.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "共 ${room.moves.size} 手 · 房间 ${room.roomId}",
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                color = skin.textSecondary,
                fontSize = 12.sp,
            )
            // Only the HOST gets the restart button. Everyone gets the lobby button, which the
            // screen wires to popBackStack.
            if (state.myRole == GomoRole.HOST) {
                Button(
                    onClick = onRestart,
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = accent,
                            contentColor = if (skin.dark) skin.bgBottom else Color.White,
                        ),
                ) {
                    Text("再来一局")
                }
                Spacer(Modifier.height(8.dp))
            }
            OutlinedButton(
                onClick = onLobby,
                shape = RoundedCornerShape(12.dp),
                colors =
                    ButtonDefaults.outlinedButtonColors(
                        contentColor = skin.textPrimary,
                    ),
            ) { Text("返回大厅") }
        }
    }
}
