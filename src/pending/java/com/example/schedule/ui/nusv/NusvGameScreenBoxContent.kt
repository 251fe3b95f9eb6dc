/*
 * Draws one Gomoku match screen in Compose: a top bar, two player cards, the board with a status
 * pill and the latest chat bubble over it, a confirm row for a pending move, action chips, an
 * error line, a chat panel, and a result overlay once the room is finished. Game data comes in as
 * parameters and State holders. The screen writes back only to pendingMove, highlightMove,
 * hintCount and resignState, or calls the view model. A tap on an empty cell on your turn sets or
 * toggles pendingMove, and only the confirm button sends it through placeStone. The hint chip
 * spends one hint and stores findBestMove's result (depth 4, falling back to 3) in highlightMove,
 * which the board draws.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.ui.game.GameChatPanel
import com.example.schedule.ui.game.GomoRole
import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.game.GomoUiState
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.game.IncomingMsgBubble
import com.example.schedule.ui.game.RoomStatus
import com.example.schedule.ui.game.Stone
import com.example.schedule.ui.game.taunts
import com.example.schedule.ui.theme.SkinSpec

/**
 * NUSV 对战页面内容：顶部栏、双方信息、棋盘、状态、操作按钮、聊天与结果覆盖层。
 */
@Composable
private fun NusvGameScreen(
    room: GomoRoom,
    primaryColor: Color,
    viewModel: GomoViewModel,
    navController: NavController,
    skin: SkinSpec,
    elapsedMs: State<Int>,
    isLocalPlayer: Boolean,
    myStone: Stone?,
    uiState: State<GomoUiState>,
    blackClock: State<Long>,
    whiteClock: State<Long>,
    board: Array<IntArray>,
    lastMove: Pair<Int, Int>?,
    columnLabels: List<String>,
    turnStone: Stone,
    isMyTurn: Boolean,
    pendingMove: MutableState<Pair<Int, Int>?>,
    highlightMove: MutableState<Pair<Int, Int>?>,
    canUndo: Boolean,
    hintCount: MutableIntState,
    resignState: MutableState<Boolean>,
) {
    // BoxWithConstraints gives maxWidth and maxHeight for sizing the board, and lets the result
    // overlay, declared after the Column, draw on top of it.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // 棋盘边长（dp）：宽度与剩余高度取小，至少 200
        val boardSize = run {
            // The size is worked out in pixels and then turned back into dp. For example, at
            // density 2 with 400×900 dp: maxW is 800 px, maxH is 1800 − 872 = 928 px, min(800,
            // 928) is 800 px, and the board is 400 dp.
            val density = LocalDensity.current
            val maxW = with(density) { maxWidth.toPx() }.toInt()
            // A fixed 436 dp is taken from the available height before it is compared with the
            // width, so on short screens the height limits the board.
            val maxH = with(density) { maxHeight.toPx() }.toInt() - with(density) { 436.dp.toPx() }.toInt()
            // The 200 dp floor is turned into pixels first, so the smallest board is 200 dp at any
            // density. A negative maxH is replaced by the floor first.
            val minPx = with(density) { 200.dp.toPx() }.toInt()
            val sizePx = minOf(maxW, if (maxH < minPx) minPx else maxH).coerceAtLeast(minPx)
            // The value is truncated to a plain Int of dp, because NusvBoard takes boardSize as an
            // Int.
            with(density) { sizePx.toDp() }.value.toInt()
        }

        Column(Modifier.fillMaxSize()) {
            // ══════════════════════════════════════════════════
            // 顶部栏
            // ══════════════════════════════════════════════════
            Row(
                Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back arrow calls leaveRoom on the view model before popping the back stack,
                // so leaving the room does not depend on the screen being disposed.
                Text(
                    "←",
                    color = primaryColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(skin.glassBase.copy(alpha = if (skin.dark) 0.6f else 0.5f))
                        .clickable(onClick = { viewModel.leaveRoom(); navController.popBackStack() })
                        .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),
                )
                // Two spacers of equal weight place the title midway between the back arrow and
                // the chips on the right.
                Spacer(Modifier.weight(1f))
                Text("NUSV 对战", color = skin.textPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.weight(1f))
                // The latency badge is hidden while elapsedMs is 0 or negative. Its colour comes
                // from nusvElapsedColor for the current value.
                if (elapsedMs.value > 0) {
                    Text(
                        "${elapsedMs.value}ms",
                        color = nusvElapsedColor(elapsedMs.value),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(skin.glassBase.copy(alpha = 0.6f))
                            .padding(horizontal = 6.dp, vertical = 4.dp),
                    )
                    // This gap exists only when the badge is shown, so the room id chip sits flush
                    // right otherwise.
                    Spacer(Modifier.width(6.dp))
                }
                // The room id is shown as given, with no prefix or formatting.
                Text(
                    room.id,
                    color = skin.textSecondary,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(skin.glassBase.copy(alpha = 0.6f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }

            // ══════════════════════════════════════════════════
            // 双方信息
            // ══════════════════════════════════════════════════
            Row(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The left card is always labelled black. When isLocalPlayer is true it shows the
                // local user. Otherwise it shows the opponent: a host sees the guest, or a waiting
                // placeholder while guestName is null, and a guest sees the host.
                val blackName = if (isLocalPlayer) {
                    uiState.value.myName
                } else {
                    if (uiState.value.myRole == GomoRole.HOST) room.guestName ?: "等待加入…" else room.hostName
                }
                // The avatar follows the same choice as the name. A missing guest avatar falls
                // back to a black-stone emoji.
                val blackAvatar = if (isLocalPlayer) {
                    uiState.value.myAvatar
                } else {
                    if (uiState.value.myRole == GomoRole.HOST) room.guestAvatar ?: "⚫" else room.hostAvatar
                }
                // The clocks swap together with the names. When the local user is not on the left,
                // the black card shows whiteClock, so each card keeps its own player's time.
                val blackSec = if (isLocalPlayer) blackClock.value else whiteClock.value
                // The active flag is true only while the room is PLAYING and black is to move. The
                // next argument marks this card as the local user's.
                NusvPlayerCard(
                    blackName,
                    blackAvatar,
                    "执黑",
                    blackSec,
                    room.status == RoomStatus.PLAYING && turnStone == Stone.BLACK,
                    isLocalPlayer,
                    primaryColor,
                    Modifier.weight(1f),
                )
                Text(
                    "VS",
                    color = primaryColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    modifier = Modifier.padding(horizontal = 10.dp),
                )
                // This mirrors the black side. Exactly one of the two cards always holds the local
                // user, and the other holds the opponent or the placeholder.
                val whiteName = if (isLocalPlayer) {
                    if (uiState.value.myRole == GomoRole.HOST) room.guestName ?: "等待加入…" else room.hostName
                } else {
                    uiState.value.myName
                }
                val whiteAvatar = if (isLocalPlayer) {
                    if (uiState.value.myRole == GomoRole.HOST) room.guestAvatar ?: "⚫" else room.hostAvatar
                } else {
                    uiState.value.myAvatar
                }
                val whiteSec = if (isLocalPlayer) whiteClock.value else blackClock.value
                // Passing !isLocalPlayer here keeps exactly one card flagged as the local user's.
                NusvPlayerCard(
                    whiteName,
                    whiteAvatar,
                    "执白",
                    whiteSec,
                    room.status == RoomStatus.PLAYING && turnStone == Stone.WHITE,
                    !isLocalPlayer,
                    primaryColor,
                    Modifier.weight(1f),
                )
            }

            // ══════════════════════════════════════════════════
            // 棋盘
            // ══════════════════════════════════════════════════
            Box(Modifier.fillMaxWidth().padding(vertical = 2.dp), contentAlignment = Alignment.Center) {
                // Cell values follow the convention of the hint code: 0 is empty, 1 is black and 2
                // is white. pendingStone uses the same values, so the preview shows the colour of
                // the side to move.
                NusvBoard(
                    board = board,
                    lastMove = lastMove,
                    columnLabels = columnLabels,
                    pendingMove = pendingMove.value,
                    pendingStone = if (turnStone == Stone.WHITE) 2 else 1,
                    highlightMove = highlightMove.value,
                    boardSize = boardSize,
                    onCellClick = { r, c ->
                        if (isMyTurn) {
                            // Taps are ignored on occupied cells and when it is not your turn.
                            // Tapping the pending cell again clears it, and tapping another cell
                            // moves it. For example, with (3,4) pending, a tap on (3,4) gives null
                            // and a tap on (5,5) gives (5,5).
                            if (board[r][c] == 0) {
                                pendingMove.value = if (pendingMove.value == Pair(r, c)) null else Pair(r, c)
                            }
                        }
                    },
                )

                // ══════════════════════════════════════════════════
                // 状态栏
                // ══════════════════════════════════════════════════
                Box(
                    Modifier.align(Alignment.TopCenter)
                        .clip(RoundedCornerShape(20.dp))
                        .background(skin.glassBase.copy(alpha = 0.85f))
                        .border(1.dp, primaryColor.copy(alpha = 0.5f), RoundedCornerShape(20.dp))
                        .padding(horizontal = 14.dp, vertical = 4.dp),
                ) {
                    // Cases are checked in order: WAITING, then FINISHED, then every other status
                    // is treated as an ongoing game and shows whose turn it is.
                    val statusText = when {
                        room.status == RoomStatus.WAITING -> "等待对手加入…"
                        room.status == RoomStatus.FINISHED -> {
                            // The winner is matched against myName. A null winner becomes an empty
                            // string, which falls through to the neutral "game over" text rather
                            // than a loss message.
                            val w = room.winner ?: ""
                            when {
                                w == uiState.value.myName -> "🎉 你赢了！"
                                w.isNotBlank() -> "惜败于 $w"
                                else -> "对局结束"
                            }
                        }
                        else -> {
                            val turnName = when {
                                isMyTurn -> "轮到你落子（${if (turnStone == Stone.BLACK) "黑" else "白"}）"
                                else -> "等待对方落子…"
                            }
                            turnName
                        }
                    }
                    // The status text takes the primary colour only on your turn, even when the
                    // game has finished.
                    Text(
                        statusText,
                        color = if (isMyTurn) primaryColor else skin.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                // 最新一条聊天气泡
                IncomingMsgBubble(
                    room.chat.lastOrNull(),
                    uiState.value.myName,
                    Modifier.align(Alignment.TopCenter).padding(top = 32.dp),
                )
            }

            // ── 预落子确认 ──────────────────────────────────────
            Row(
                Modifier.fillMaxWidth().padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The confirm row appears only when a move is pending and it is still your turn.
                // Otherwise a 36 dp spacer keeps the same height, so the chips and chat do not
                // jump.
                if (pendingMove.value != null && isMyTurn) {
                    OutlinedButton(
                        onClick = { pendingMove.value = null },
                        modifier = Modifier.weight(1f).height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = skin.textSecondary),
                    ) { Text("取消", fontSize = 13.sp) }
                    // The non-null assertions hold because this button is composed only while
                    // pendingMove is non-null. Clearing pendingMove after placeStone prevents the
                    // same cell from being sent twice.
                    Button(
                        onClick = { viewModel.placeStone(pendingMove.value!!.first, pendingMove.value!!.second); pendingMove.value = null },
                        modifier = Modifier.weight(2f).height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryColor,
                            contentColor = if (skin.dark) skin.onPrimary else Color.White,
                        ),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("✓ 确认落子 ", color = Color.White, fontSize = 13.sp)
                            // Coordinates are shown 1-based, so cell (0,0) reads as (1, 1).
                            Text(
                                "(${pendingMove.value!!.first + 1}, ${pendingMove.value!!.second + 1})",
                                color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                } else {
                    Spacer(Modifier.height(36.dp))
                }
            }

            // ── 操作按钮：悔棋 ─ 认输 ─ 提示 ─ 重开 ────────────
            Row(
                Modifier.fillMaxWidth().padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // 悔棋（上一手是自己落的时可用）
                val canUndoMyMove = room.status == RoomStatus.PLAYING &&
                    room.moves.isNotEmpty() && canUndo && room.moves.last().by == uiState.value.myName
                // Undo is enabled only while playing, when canUndo is true and the last recorded
                // move was made by a player whose name equals myName.
                NusvActionChip("悔棋", "↩", canUndoMyMove, primaryColor, skin, onClick = { viewModel.undoMove() })
                // 认输
                val canResign = room.status == RoomStatus.PLAYING && canUndo
                // Resign only sets resignState to true. No view-model call is made here. Its gate
                // reuses canUndo, so resign and undo are enabled under the same flag.
                NusvActionChip("认输", "🏳", canResign, primaryColor, skin, dangerColor = Color(0xFFE5695E), onClick = { resignState.value = true })
                // 提示（仅本人回合可用）
                NusvActionChip(
                    "提示×${hintCount.intValue}", "💡",
                    isMyTurn && hintCount.intValue > 0, primaryColor, skin,
                    onClick = {
                        hintCount.intValue--
                        val self = if (turnStone == Stone.BLACK) 1 else 2
                        val opponent = if (self == 1) 2 else 1
                        highlightMove.value = findBestMove(board, self, opponent, 4)
                        if (highlightMove.value == null) highlightMove.value = findBestMove(board, self, opponent, 3)
                    },
                )
                // 重开（房主）
                val canRestart = room.status == RoomStatus.FINISHED && uiState.value.myRole == GomoRole.HOST
                // Restart is offered only to the host, and only after the game has finished.
                NusvActionChip("重开", "🔄", canRestart, primaryColor, skin, onClick = { viewModel.restartGame() })
            }

            // 错误提示
            if (uiState.value.error != null) {
                // The error line is shown only while uiState.error is non-null, centred under the
                // chips.
                Text("⚠️ ${uiState.value.error}", color = Color(0xFFE5695E), fontSize = 11.sp,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 1.dp), textAlign = TextAlign.Center)
            }

            // 聊天面板
            GameChatPanel(
                messages = room.chat,
                quickChat = taunts,
                mySelfName = uiState.value.myName,
                modifier = Modifier.padding(top = 2.dp, bottom = 0.dp),
                onSend = { viewModel.sendChat(typedIdx = it) },
            )

            // A small bottom gap keeps the chat panel off the screen edge.
            Spacer(Modifier.height(4.dp))
        }  // Column

        // ══════════════════════════════════════════════════
        // 结果覆盖层
        // ══════════════════════════════════════════════════
        if (room.status == RoomStatus.FINISHED) {
            // Inside the overlay, onRematch returns to the lobby and pops this screen. onBack only
            // calls leaveRoom and does not navigate.
            ResultOverlay(
                room = room,
                uiState = uiState.value,
                primaryColor = primaryColor,
                onRematch = { viewModel.backToLobby(); navController.popBackStack() },
                onBack = { viewModel.leaveRoom() },
            )
        }
    }
}
