/*
 * Renders one live gomoku room whose data comes from the view model's collected state. The room id
 * is read from the navigation arguments, and the view model connects to that room. Until a room
 * with that exact id arrives, only a loader with a back button is shown. After that, the board,
 * highlights, turn flag and both clocks are derived from the room's move list and its server clock
 * fields. Taps and action buttons are routed back to the view model. When the room reaches
 * FINISHED, the screen navigates to the replay route for the same room.
 */
@file:JvmName("GamePlayScreenKt")

package com.example.schedule.ui.game

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import com.example.schedule.ui.components.drawBallLoader

import kotlinx.coroutines.delay

// 五子棋对弈页：房间加载后展示棋盘、双方信息卡与操作区

internal val boardBackground = Color(0xFF16222E)
private val cardBackground = Color(0xFF1E2A3A)
private val selectedBackground = Color(0xFF24344A)
private val accentColor = Color(0xFFD4AF37)
private val textColor = Color(0xFF8A7434)
private val dangerColor = Color(0xFFE5695E)

@Composable
fun GamePlayScreen(
    navController: NavController,
    model: GomoViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop arriving while the screen is below
    // STARTED, and the latest value is shown again when it resumes.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Remembered without keys, so the argument is read once per composition entry; a missing
    // argument becomes an empty string, and that empty id is still passed to connect and shown in
    // the loading text.
    val roomId = remember {
        navController.currentBackStackEntry?.arguments?.getString("roomId") ?: ""
    }
    // Keyed on roomId, so the connect call runs once per id rather than on every recomposition.
    LaunchedEffect(roomId) { model.attachRoom(roomId) }

    // Comparing ids means a room left in state by another connection is treated as not loaded yet,
    // so the loader shows instead of the wrong board.
    val room = state.currentRoom?.takeIf { it.roomId == roomId }
    if (room == null) {
        // 房间还没拉到，显示 loading
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(boardBackground),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                drawBallLoader(color = accentColor)
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "连接房间 $roomId …",
                    fontSize = 14.sp,
                    color = textColor,
                )
                // 万一一直连不上，给个返回按钮
                Button(
                    onClick = { navController.popBackStack() },
                ) { Text("返回") }
            }
        }
        // The early return skips every remember and effect below, so all of them are created only
        // once a matching room is present.
        return
    }

    val myStone = state.myStone
    val isPlayer = state.myRole != GomoRole.NONE

    // Keyed on moveCount, the board array is rebuilt only when a move is added or removed, not on
    // clock or message updates.
    val board = remember(room.moves.size) { GomoEngine.toBoard(room.moves) }
    val lastPlaced = remember(room.moves.size) {
        room.moves.lastOrNull()?.let { it.row to it.col }
    }
    // The search starts from the most recent move's coordinates, and an empty move list gives an
    // empty line, so nothing is highlighted before the first stone.
    val winningLine = remember(room.moves.size) {
        room.moves.lastOrNull()?.let { GomoEngine.findLine(board, it.row, it.col) } ?: emptyList()
    }
    val current = GomoEngine.currentStone(room.moves)
    // All three conditions must hold to enable the board: the game is PLAYING, the side to move
    // matches mySide, and the user has a role other than NONE, which rules out spectators.
    val myTurn = room.status == RoomStatus.PLAYING && current == myStone && isPlayer

    var selectedCell by remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Every new or undone move clears the tapped cell, so a selection never carries over to a
    // different position.
    LaunchedEffect(room.moves.size) { selectedCell = null }

    // 每满 30 手重新初始化
    var labelMode by remember(room.roomId, room.moves.size / 30) { mutableIntStateOf(3) }

    // Set by onCellZoom and passed back to GomoBoard, so the board draws the candidate cell that
    // was last chosen.
    val pendingMove = remember(room.moves.size) { mutableStateOf<Pair<Int, Int>?>(null) }
    // 对方发来的最近一条消息
    val lastOppMsg = room.messages.lastOrNull { it.player != state.myName }
    LaunchedEffect(lastOppMsg?.timestamp) {
        if (lastOppMsg == null) return@LaunchedEffect
    }

    // 落子计时：以最近一条消息的时间戳为起点
    var moveDuration by remember { mutableLongStateOf(0L) }
    val lastMsgTs = room.messages.lastOrNull()?.timestamp
    // Restarts whenever a new message timestamp arrives, which puts the elapsed time back to zero
    // from that message's ts and updates it once per second.
    LaunchedEffect(lastMsgTs) {
        val since = room.messages.lastOrNull()?.timestamp ?: return@LaunchedEffect
        while (room.status == RoomStatus.PLAYING) {
            moveDuration = System.currentTimeMillis() - since
            delay(1000)
        }
    }

    // 走子时钟：以服务端同步时刻为基准本地递减
    val moverClockMs by produceState(0L, room.version, room.turnStartedAt) { myClockLoop(room) }
    // The same countdown as the player's own clock, applied to the opponent's base so that both
    // clocks fall at the same rate.
    val waitingClockMs by produceState(0L, room.version, room.turnStartedAt) { oppClockLoop(room) }

    // The two clocks are mapped to colours by the side to move: with turnStone 1 (black to move)
    // the mover's clock goes on the black card, otherwise on the white card, so each card keeps
    // its own side's clock.
    val blackClockMs = if (room.turnStone == 1) moverClockMs else waitingClockMs
    val whiteClockMs = if (room.turnStone == 1) waitingClockMs else moverClockMs
    val iAmBlack = myStone == Stone.BLACK

    // 弹窗：确认认输
    var showResignDialog by remember { mutableStateOf(false) }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF121C26),
                        boardBackground,
                        Color(0xFF182634),
                    ),
                ),
            )
            .padding(horizontal = 10.dp)
            .safeDrawingPadding(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // ── 顶栏：手数 + 退出 ──
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (room.status == RoomStatus.FINISHED) "终局" else "第 ${room.moves.size + 1} 手",
                    fontSize = 10.sp,
                    color = textColor,
                    modifier = Modifier.weight(1f),
                )
                Button(
                    onClick = { navController.popBackStack() },
                    modifier = Modifier.height(28.dp),
                ) {
                    Text("退出", fontSize = 10.sp)
                }
            }

            // ── 信息行：黑方 / 白方 ──
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // playerB is shown as the black player and playerW as the white player. isActive
                // follows the stone to move, not the local user, so spectators also see whose turn
                // it is.
                PlayerInfoCard(
                    name = room.hostName,
                    avatar = room.hostAvatar,
                    role = "执黑",
                    clockMs = blackClockMs,
                    isActive = room.status == RoomStatus.PLAYING && current == Stone.BLACK,
                    isSelf = isPlayer && iAmBlack,
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(6.dp))
                PlayerInfoCard(
                    name = room.guestName ?: "等待加入",
                    avatar = room.guestAvatar.orEmpty(),
                    role = "执白",
                    clockMs = whiteClockMs,
                    isActive = room.status == RoomStatus.PLAYING && current == Stone.WHITE,
                    isSelf = isPlayer && !iAmBlack,
                    modifier = Modifier.weight(1f),
                )
            }

            // ── 棋盘 ───────────────────────────
            Spacer(Modifier.height(4.dp))
            // The weight lets the board take all the height left over after the top bar, the info
            // row and the action row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                GomoBoard(
                    board = board,
                    lastMove = lastPlaced,
                    winLine = winningLine,
                    selectedCell = pendingMove.value,
                    player = stoneCellValue(myStone),
                    showLabels = labelMode > 0,
                    onCellClick = { x, y -> if (myTurn && board[x][y] == 0) { selectedCell = x to y; pendingMove.value = x to y } },
                )
            }

            // A tapped cell waits for confirmation; the slip button drops it.
            if (pendingMove.value != null) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Button(onClick = GameMoveAction(pendingMove, model), modifier = Modifier.weight(1f)) { ConfirmLabel(pendingMove) }
                    Spacer(Modifier.width(6.dp))
                    SlipMessageButton(pendingMove)
                }
            }

            // ── 底部操作按钮 ──────────────────────────
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shared by all three chips, so undo, draw and resign are clickable only for a
                // seated player while the game is PLAYING.
                val canAct = isPlayer && room.status == RoomStatus.PLAYING
                ActionChip(
                    title = "悔棋",
                    subtitle = "撤回上一手",
                    highlighted = canAct,
                    onClick = { model.undo() },
                )
                Spacer(Modifier.width(6.dp))
                ActionChip(
                    title = "和棋",
                    subtitle = "求和",
                    highlighted = canAct,
                    onClick = { model.sendMessage("求和") },
                )
                Spacer(Modifier.width(6.dp))
                // Resigning only opens a confirmation; surrender is called from the dialog.
                ActionChip(
                    title = "认输",
                    subtitle = "直接认输",
                    highlighted = canAct,
                    highlightColor = dangerColor,
                    onClick = { showResignDialog = true },
                )
            }
        }

        // ── 状态 toast（不挡棋盘） ────────────
        if (state.error.orEmpty().isNotEmpty()) {
            // This is a child of BoxWithConstraints and not of the Column, so it floats near the
            // top and overlaps content instead of pushing the board down. It appears only while
            // the status text is non-empty.
            Surface(
                color = Color.Black.copy(alpha = 0.6f),
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 48.dp, start = 16.dp, end = 16.dp),
            ) {
                Text(
                    text = "ws：${state.error}",
                    color = Color.White,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    fontSize = 12.sp,
                )
            }
        }
    }

    if (showResignDialog) {
        // On confirm, the dialog flag is cleared before surrender is called, so the dialog closes
        // even if the room update that follows is slow.
        AlertDialog(
            onDismissRequest = { showResignDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showResignDialog = false
                        model.resign()
                    },
                ) { Text("认输", color = dangerColor) }
            },
            dismissButton = {
                TextButton(onClick = { showResignDialog = false }) { Text("取消", color = textColor) }
            },
            title = { Text("认输") },
            text = { Text("确定认输吗？") },
            containerColor = cardBackground,
        )
    }

    // 对局结束后跳转棋谱页
    if (room.status == RoomStatus.FINISHED) {
        // Keyed on the room id and its result, so navigation fires once per finished result and
        // not on every recomposition while the room stays FINISHED.
        var resultShown by rememberSaveable(room.roomId, room.winner) { mutableStateOf(false) }
        LaunchedEffect(room.roomId, room.winner) {
            if (!resultShown) {
                resultShown = true
                navController.navigate("gameResult/${room.roomId}")
            }
        }
    }
}

// ── 内部组件 ──────────────────────────────────────────

@Composable
fun PlayerInfoCard(
    name: String,
    avatar: String,
    role: String,
    clockMs: Long,
    isActive: Boolean,
    isSelf: Boolean,
    modifier: Modifier = Modifier,
) {
    // Negative values are clamped before splitting into minutes and seconds. For example, 125000
    // ms gives 2 minutes and 5 seconds, shown as "02:05"; minutes are not capped at 59, so 3600000
    // ms shows as "60:00".
    val minutes = (clockMs.coerceAtLeast(0L) / 60_000L).toInt()
    val seconds = (clockMs.coerceAtLeast(0L) % 60_000L / 1_000L).toInt()
    val clockText = "%02d:%02d".format(minutes, seconds)
    // Branches are checked in order: zero or below, or under one minute, is red; under three
    // minutes is amber; anything longer is white. So 125000 ms shows amber and 200000 ms shows
    // white.
    val clockColor = when {
        clockMs <= 0 -> dangerColor
        clockMs < 60_000 -> dangerColor
        clockMs < 3 * 60_000 -> Color(0xFFFFB74D)   // < 3 分钟警告
        else -> Color.White
    }
    // The active card gets both a lighter fill and a gold border, while an inactive card gets a
    // zero-width transparent border, so the layout is the same in both states.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(if (isActive) selectedBackground else cardBackground)
            .border(
                width = if (isActive) 1.5.dp else 0.dp,
                color = if (isActive) accentColor else Color.Transparent,
                shape = RoundedCornerShape(14.dp),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // BottomEnd alignment places the small stone swatch over the avatar's lower-right corner.
        Box(contentAlignment = Alignment.BottomEnd) {
            CampusAvatar(avatar, 34f, 16)
            // 执子方色块：黑 / 白，描边
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(if (role == "执黑") Color(0xFF1B1B1B) else Color.White)
                    .border(1.dp, textColor, CircleShape),
            )
        }
        Spacer(Modifier.width(6.dp))
        Column {
            Text(
                text = role,
                fontSize = 9.sp,
                color = textColor,
            )
            Text(
                text = name,
                fontSize = 11.sp,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            Text(
                text = clockText,
                fontSize = 13.sp,
                color = clockColor,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * The RowScope receiver is needed for weight, so the chips can only be placed in a Row, where they
 * split the width equally.
 */
@Composable
fun RowScope.ActionChip(
    title: String,
    subtitle: String,
    highlighted: Boolean,
    highlightColor: Color = accentColor,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .weight(1f, fill = true)
            .clip(RoundedCornerShape(10.dp))
            .clickable(enabled = highlighted, onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        color = cardBackground,
        border = BorderStroke(
            width = 1.dp,
            color = if (highlighted) highlightColor.copy(alpha = 0.6f)
                   else Color(0xFF2C3B4E),
        ),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                fontSize = 13.sp,
                color = if (highlighted) Color.White else textColor,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = subtitle,
                fontSize = 9.sp,
                color = if (highlighted) highlightColor else textColor,
            )
        }
    }
}

// 棋子在棋盘数组中的取值：白 = 2，其余 = 1
fun stoneCellValue(stone: Stone): Int = if (stone == Stone.WHITE) 2 else 1
