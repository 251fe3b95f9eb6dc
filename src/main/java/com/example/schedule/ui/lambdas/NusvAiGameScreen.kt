/*
 * Renders a 15×15 five-in-a-row game, either two players sharing one device or the user (black)
 * against a computer opponent (white), with undo, limited hints, restart and a game-over overlay.
 * All game state lives in remembered Compose state inside NusvAiGameScreen, and only place, reset
 * and the undo chip write to it. A tap only stages a pending move, and the confirm button commits
 * it through place. Against the computer, a LaunchedEffect keyed on the reset token, the move
 * count and the game-over flag notices white's turn, searches on a background dispatcher and
 * commits its reply through the same place function.
 */
package com.example.schedule.ui.lambdas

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.ui.components.drawBallLoader
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.util.Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random

/**
 * Equal-width chip for the action row. Its weight(1f) needs the RowScope receiver, so all chips in
 * a row share the width evenly. When enabled is false, clicks are ignored and both the border and
 * the label switch from the accent to the skin's muted colours.
 */
@Composable
fun RowScope.NusvActionChip(
    label: String,
    icon: String,
    enabled: Boolean,
    accent: Color,
    spec: SkinSpec,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        color = spec.glassBase.copy(alpha = 0.55f),
        border = BorderStroke(1.dp, if (enabled) accent.copy(alpha = 0.6f) else spec.glassBorder.copy(alpha = 0.4f)),
    ) {
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(icon, fontSize = 12.sp)
            Spacer(Modifier.width(3.dp))
            Text(
                label,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                color = if (enabled) accent else spec.textSecondary,
            )
        }
    }
}

/**
 * Hosts one game. A mode of "ai" turns on the computer opponent, and any other value means two
 * players share the screen. Player 1 is black and moves first, player 2 is white, and in computer
 * games the user is always black.
 */
@Composable
fun NusvAiGameScreen(navController: NavController, mode: String, difficultyName: String) {
    val spec = skinSpecLocal.current
    val accent = nusvAccentColor()
    // An unknown difficultyName falls back to MEDIUM. Keying remember on the name makes a new name
    // resolve again.
    val difficulty = remember(difficultyName) {
        NusvAi.Difficulty.entries.firstOrNull { it.name == difficultyName } ?: NusvAi.Difficulty.MEDIUM
    }
    val vsAI = mode == "ai"

    // Cells hold 0 for empty, 1 for black and 2 for white, indexed [row][col]. Every writer
    // installs a fresh copy rather than editing in place. Arrays compare by reference, so writing
    // back the same mutated array would not count as a state change.
    val board = remember { mutableStateOf(Array(15) { IntArray(15) }) }
    // Moves in play order. Its size is the turn counter: an even size means black to move and an
    // odd size means white. It also drives undo and the last-move marker.
    val moves = remember { mutableStateOf<List<Pair<Int, Int>>>(emptyList()) }
    val gameOver = remember { mutableStateOf(false) }
    val winLine = remember { mutableStateOf<List<Pair<Int, Int>>>(emptyList()) }
    // 0 while playing, 1 or 2 for the winner, 3 for a draw.
    val result = remember { mutableStateOf(0) }
    val aiThinking = remember { mutableStateOf(false) }
    // 快捷功能
    val remainingHints = remember { mutableIntStateOf(3) }
    val hintSquare = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Square the user tapped but has not confirmed. Nothing goes on the board until the confirm
    // button commits it.
    val pendingMove = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Bumped before every reset so the AI effect's keys always change on restart, which cancels a
    // search that is still running.
    val resetToken = remember { mutableIntStateOf(0) }

    // 落子并判定胜负（3 表示平局）
    fun place(row: Int, col: Int, player: Int) {
        val nb = board.value.map { it.copyOf() }.toTypedArray()
        nb[row][col] = player
        board.value = nb
        moves.value = moves.value + Pair(row, col)
        val win = NusvAi.findWinLine(NusvAi.toBoard(nb), row, col, player)
        if (win != null) {
            winLine.value = win
            result.value = player
            gameOver.value = true
            Haptics.success()
        } else if (moves.value.size >= 225) {
            result.value = 3
            gameOver.value = true
        }
    }

    // 重置棋盘
    fun reset() {
        board.value = Array(15) { IntArray(15) }
        moves.value = emptyList()
        gameOver.value = false
        winLine.value = emptyList()
        result.value = 0
        hintSquare.value = null
        pendingMove.value = null
        aiThinking.value = false
    }

    // Derived from move parity: 0 moves gives 1 (black), and 3 moves gives 2 (white).
    val currentPlayer = if (moves.value.size % 2 == 0) 1 else 2
    // Input is allowed only while the game is live and no search is running, and against the
    // computer only on black's turn.
    val canPlay = !gameOver.value && !aiThinking.value && (!vsAI || currentPlayer == 1)

    // Runs again whenever a move lands, the game ends or a restart bumps the token, and each new
    // run cancels the previous one. It returns at once unless this is a live computer game with
    // white to move.
    LaunchedEffect(resetToken.intValue, moves.value.size, gameOver.value) {
        if (!vsAI || gameOver.value || currentPlayer != 2) return@LaunchedEffect
        aiThinking.value = true
        // The search reads a copy taken now, so later writes to board.value cannot change its
        // position mid-search.
        val snapshot = board.value.map { it.copyOf() }.toTypedArray()
        // Short pause before searching. Because it is a suspension point, a restart's cancellation
        // can stop the effect here before any work is done.
        delay(200)
        // The search runs on Dispatchers.Default, keeping the main thread free.
        val best = withContext(Dispatchers.Default) {
            val aiBoard = NusvAi.toBoard(snapshot)
            val candidates = NusvAi.candidateMoves(aiBoard)
            val size = aiBoard.size
            // 空棋盘直接下在中央
            if (candidates.isEmpty() || aiBoard.cells.all { it == 0 }) {
                return@withContext Pair(size / 2, size / 2)
            }
            // At every difficulty, a forced move from findUrgentMove (white as mover, black as
            // opponent) is played before any search.
            NusvAi.findUrgentMove(aiBoard, 2, 1, candidates)?.let { return@withContext it }
            when (difficulty) {
                NusvAi.Difficulty.MEDIUM, NusvAi.Difficulty.HARD -> {
                    // Depth is capped at 6 whatever the difficulty declares. HARD also passes a
                    // wider width to alphaBeta: 6 against 5.
                    val depth = minOf(difficulty.depth, 6)
                    val hard = difficulty == NusvAi.Difficulty.HARD
                    // Root moves are ordered by the sum of white's and black's quickScore at each
                    // cell, so squares that matter to either side are searched first. This
                    // ordering matters when the deadline cuts the loop short.
                    val ordered = NusvAi.candidateMoves(aiBoard).sortedByDescending { (r, c) ->
                        NusvAi.quickScore(aiBoard, r, c, 2) + NusvAi.quickScore(aiBoard, r, c, 1)
                    }
                    // 当前局面的静态评估：白子加分，黑子减分
                    var base = 0L
                    for (r in 0 until size) {
                        for (c in 0 until size) {
                            val stone = aiBoard.at(r, c)
                            if (stone != 0) {
                                val directions = NusvAi.DIRECTIONS
                                for (d in 0 until 4) {
                                    val dr = directions[d][0]
                                    val dc = directions[d][1]
                                    val prevR = r - dr
                                    val prevC = c - dc
                                    // 只从连子的起点开始计数
                                    if (aiBoard.at(prevR, prevC) != stone) {
                                        // Walks forward from the run's first stone to count its
                                        // length. endR and endC stop on the first cell that is not
                                        // this colour.
                                        var endR = r + dr
                                        var endC = c + dc
                                        var count = 1
                                        while (aiBoard.at(endR, endC) == stone) {
                                            count++
                                            endR += dr
                                            endC += dc
                                        }
                                        // Each end whose next cell is empty counts as open. For
                                        // example, empty, three white stones, empty gives count 3
                                        // and openEnds 2, so shapeScore(3, 2) is added to base.
                                        // The same shape in black would be subtracted.
                                        var openEnds = if (aiBoard.at(endR, endC) == 0) 1 else 0
                                        if (aiBoard.at(prevR, prevC) == 0) openEnds++
                                        val shape = NusvAi.shapeScore(count, openEnds)
                                        if (stone == 2) base += shape else base -= shape
                                    }
                                }
                            }
                        }
                    }
                    // One Deadline is shared by the root loop and alphaBeta, so the whole reply
                    // runs on a single time budget.
                    val deadline = NusvAi.Deadline()
                    var pick = ordered.first()
                    val width = if (hard) 6 else 5
                    var bestScore = Long.MIN_VALUE
                    for (move in ordered) {
                        // If the budget runs out before a root move, the best move so far is
                        // returned. pick starts as the top-ordered move, so there is always one to
                        // return.
                        if (System.nanoTime() - deadline.startNanos > deadline.budgetNanos) {
                            return@withContext pick
                        }
                        val (r, c) = move
                        // Each root move is placed on aiBoard in place and undone after alphaBeta,
                        // so every root move is searched from the same position.
                        aiBoard.set(r, c, 2)
                        val afterMove = NusvAi.pointScore(aiBoard, r, c, 2) + base
                        // Searches with black to move next. The running score passed in is base
                        // plus white's and black's pointScore at the placed cell, and alpha and
                        // beta start at the full Long range.
                        val score = NusvAi.alphaBeta(
                            aiBoard, 1, 1, depth, width,
                            NusvAi.pointScore(aiBoard, r, c, 1) + afterMove,
                            Long.MIN_VALUE, Long.MAX_VALUE, deadline,
                        )
                        // The move is undone by writing 0 straight into the flat cells array at
                        // index(r, c).
                        aiBoard.cells[aiBoard.index(r, c)] = 0
                        // A strict greater-than keeps the earlier, better-ordered move on ties.
                        if (score > bestScore) {
                            bestScore = score
                            pick = move
                        }
                    }
                    pick
                }
                else -> {
                    // Other difficulties make a one-ply greedy pick: white's quickScore, plus half
                    // of black's at that cell, with ties broken at random, so the choice varies
                    // between games. The sum is computed in Long.
                    val options = NusvAi.candidateMoves(aiBoard)
                    var pick = options.first()
                    var bestScore = Long.MIN_VALUE
                    for (move in options) {
                        val (r, c) = move
                        val own = NusvAi.quickScore(aiBoard, r, c, 2).toLong()
                        val score = NusvAi.quickScore(aiBoard, r, c, 1).toLong() / 2 + own
                        if (score > bestScore || (score == bestScore && Random.nextBoolean())) {
                            bestScore = score
                            pick = move
                        }
                    }
                    pick
                }
            }
        }
        // The flag clears even when the move is then dropped.
        aiThinking.value = false
        // Commits only if the game is still live and white is still to move (odd move count),
        // guarding against the position having changed while the search ran.
        if (!gameOver.value && moves.value.size % 2 == 1) {
            Haptics.tick()
            place(best.first, best.second, 2)
        }
    }

    // Sizes the board from the space left after the safe-drawing insets and the 10 dp side
    // padding.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(spec.bgTop, spec.bgMid, spec.bgBottom)))
            .padding(horizontal = 10.dp)
            .safeDrawingPadding(),
    ) {
        val density = LocalDensity.current
        val widthPx = with(density) { maxWidth.toPx() }.toInt()
        // A fixed 210 dp is taken off the available height before the board's side is chosen.
        val heightPx = with(density) { maxHeight.toPx() }.toInt() - with(density) { 210.dp.toPx() }.toInt()
        // At density 3, with maxWidth 1080 px and maxHeight 2000 px: heightPx = 2000 − 630 = 1370,
        // and boardPx = min(1080, 1370) = 1080. Both sides are floored at 200 px, so a very short
        // screen still gets a 200 px board.
        val boardPx = minOf(widthPx, heightPx.coerceAtLeast(200)).coerceAtLeast(200)
        // Converted back to whole dp for NusvBoard; the example above gives 360.
        val boardSize = with(density) { boardPx.toDp() }.value.toInt()
        Column(Modifier.fillMaxSize()) {
            // 顶部
            Row(
                Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "←",
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(spec.glassBase.copy(alpha = if (spec.dark) 0.6f else 0.5f))
                        .clickable { navController.popBackStack() }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = accent,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.weight(1f))
                Text(
                    if (vsAI) "人机对局 · ${difficulty.label}" else "双人同屏",
                    color = spec.textPrimary,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.weight(1f))
                // Shows the number of the coming move, so 0 moves reads 第 1 手.
                val turn = moves.value.size + 1
                Text(
                    "第 $turn 手",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(spec.glassBase.copy(alpha = 0.6f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = spec.textNote,
                    fontSize = 12.sp,
                )
            }
            // 选手状态
            Row(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // While playing, exactly one tag is active; both go inactive once the game ends.
                NusvPlayerTag(
                    label = if (vsAI) "你 · 执黑" else "黑方",
                    active = !gameOver.value && currentPlayer == 1,
                    thinking = false,
                    accent = accent,
                    spec = spec,
                    modifier = Modifier.weight(1f),
                )
                // Only white's tag can show the loader, because only the computer's search sets
                // aiThinking.
                NusvPlayerTag(
                    label = if (vsAI) "AI · 执白" else "白方",
                    active = !gameOver.value && currentPlayer == 2,
                    thinking = aiThinking.value,
                    accent = accent,
                    spec = spec,
                    modifier = Modifier.weight(1f),
                )
            }
            // 棋盘
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp), contentAlignment = Alignment.Center) {
                // The tap callback only stages a pending move, and only on an empty cell while
                // canPlay holds. currentPlayer is passed clamped to 1..2.
                NusvBoard(
                    board.value,
                    moves.value.lastOrNull(),
                    winLine.value,
                    pendingMove.value,
                    currentPlayer.coerceIn(1, 2),
                    hintSquare.value,
                    boardSize,
                    { row, col -> if (canPlay && board.value[row][col] == 0) pendingMove.value = Pair(row, col) },
                )
                // Status priority: thinking first, then the result, then whose turn it is.
                val status = if (aiThinking.value) {
                    "AI 思考中…"
                } else if (gameOver.value) {
                    when (result.value) {
                        1 -> if (vsAI) "🎉 你赢了！" else "⚫ 黑方胜"
                        2 -> if (vsAI) "惜败，AI 更胜一筹" else "⚪ 白方胜"
                        else -> "🤝 平局"
                    }
                } else {
                    if (vsAI) "轮到你落子（黑）" else if (currentPlayer == 1) "轮到黑方落子" else "轮到白方落子"
                }
                Box(
                    Modifier
                        .align(Alignment.TopCenter)
                        .clip(RoundedCornerShape(20.dp))
                        .background(spec.glassBase.copy(alpha = 0.85f))
                        .border(1.dp, accent.copy(alpha = 0.5f), RoundedCornerShape(20.dp))
                        .padding(horizontal = 14.dp, vertical = 4.dp),
                ) {
                    Text(
                        status,
                        color = if (!canPlay && !aiThinking.value) spec.textNote else accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // 待确认的落子
            Row(
                Modifier.fillMaxWidth().padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cancel and confirm pair appears only while a staged move exists and input is
                // allowed. Otherwise a 36 dp spacer keeps the rows below from jumping.
                if (pendingMove.value != null && canPlay) {
                    OutlinedButton(
                        onClick = { pendingMove.value = null },
                        modifier = Modifier.weight(1f).height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = spec.textNote),
                    ) { Text("取消") }
                    Button(
                        onClick = {
                            val move = pendingMove.value
                            if (move != null) {
                                pendingMove.value = null
                                hintSquare.value = null
                                Haptics.tick()
                                // The player is taken from parity at click time, not from the
                                // currentPlayer captured during composition.
                                place(move.first, move.second, if (moves.value.size % 2 == 0) 1 else 2)
                            }
                        },
                        modifier = Modifier.weight(2f).height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = accent,
                            contentColor = if (spec.dark) spec.bgBottom else Color.White,
                        ),
                    ) {
                        // Shows the column label, then the 1-based row: a pending (7, 3) shows
                        // columnLabels[3] followed by 8. A column outside the label list shows
                        // no letter.
                        val column = pendingMove.value?.second ?: 0
                        val columnLabel = if (column >= 0 && column < columnLabels.size) columnLabels[column] else ""
                        val row = (pendingMove.value?.first ?: 0) + 1
                        Text("确定落子 $columnLabel$row", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    }
                } else {
                    Spacer(Modifier.height(36.dp))
                }
            }
            // 功能
            Row(
                Modifier.fillMaxWidth().padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Undo is blocked while searching and on an empty board. After a finished computer
                // game it is allowed only if white won, so the user cannot take back a win.
                val canUndo = !aiThinking.value && moves.value.isNotEmpty() &&
                    (!vsAI || !gameOver.value || result.value == 2)
                NusvActionChip(label = "悔棋", icon = "↩", enabled = canUndo, accent = accent, spec = spec, onClick = {
                    // 人机对局时连同 AI 的一手一起撤回
                    val count = if (vsAI && moves.value.size >= 2 && moves.value.size % 2 == 0) 2 else 1
                    val nb = board.value.map { it.copyOf() }.toTypedArray()
                    moves.value.takeLast(count).forEach { (r, c) -> nb[r][c] = 0 }
                    board.value = nb
                    moves.value = moves.value.dropLast(count)
                    result.value = 0
                    gameOver.value = false
                    winLine.value = emptyList()
                    hintSquare.value = null
                    pendingMove.value = null
                })
                NusvActionChip(
                    label = "提示×${remainingHints.intValue}",
                    icon = "💡",
                    enabled = canPlay && remainingHints.intValue > 0,
                    accent = accent,
                    spec = spec,
                    onClick = {
                        val hintBoard = NusvAi.toBoard(board.value)
                        val candidates = NusvAi.candidateMoves(hintBoard)
                        hintSquare.value = NusvAi.findUrgentMove(hintBoard, currentPlayer, 3 - currentPlayer, candidates)
                            ?: candidates.firstOrNull()
                        remainingHints.intValue = remainingHints.intValue - 1
                    },
                )
                NusvActionChip(
                    label = "重开",
                    icon = "🔄",
                    enabled = moves.value.isNotEmpty() || gameOver.value,
                    accent = accent,
                    spec = spec,
                    onClick = {
                        resetToken.intValue = resetToken.intValue + 1
                        reset()
                    },
                )
            }
            Spacer(Modifier.height(6.dp))
        }
        // Drawn after the Column inside the same box, so the dimmed layer covers the whole screen
        // until the user restarts or leaves.
        if (gameOver.value) {
            val (emoji, title) = when (result.value) {
                1 -> if (vsAI) Pair("🏆", "你赢了！") else Pair("⚫", "黑方胜！")
                2 -> if (vsAI) Pair("🤖", "AI 获胜") else Pair("⚪", "白方胜！")
                else -> Pair("🤝", "平局")
            }
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f)),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .background(spec.glassBase.copy(alpha = 0.96f))
                        .border(1.dp, accent.copy(alpha = 0.6f), RoundedCornerShape(24.dp))
                        .padding(horizontal = 32.dp, vertical = 26.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(emoji, fontSize = 44.sp)
                    Spacer(Modifier.height(6.dp))
                    Text(title, color = spec.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "共 ${moves.value.size} 手" + (if (vsAI) " · ${difficulty.label}难度" else ""),
                        Modifier.padding(top = 4.dp, bottom = 16.dp),
                        color = spec.textNote,
                        fontSize = 12.sp,
                    )
                    Button(
                        onClick = {
                            resetToken.intValue = resetToken.intValue + 1
                            reset()
                        },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = accent,
                            contentColor = if (spec.dark) spec.bgBottom else Color.White,
                        ),
                    ) { Text("再来一局") }
                    Spacer(Modifier.height(8.dp))
                    OutlinedButton(
                        onClick = { navController.popBackStack() },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = spec.textPrimary),
                    ) { Text("返回") }
                }
            }
        }
    }
}

/**
 * Pill showing one side's label. Being active raises the background opacity and switches the
 * border and text to the accent. thinking prepends a small drawBallLoader, and width comes from the
 * passed modifier.
 */
@Composable
fun RowScope.NusvPlayerTag(
    label: String,
    active: Boolean,
    thinking: Boolean,
    accent: Color,
    spec: SkinSpec,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(spec.glassBase.copy(alpha = if (active) 0.75f else 0.45f))
            .border(1.dp, if (active) accent else spec.glassBorder.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (thinking) {
            drawBallLoader(Modifier.size(12.dp), accent, 1.5f)
            Spacer(Modifier.width(6.dp))
        }
        Text(
            label,
            color = if (active) accent else spec.textNote,
            fontSize = 12.sp,
            fontWeight = if (active) FontWeight.Bold else FontWeight.Medium,
            maxLines = 1,
        )
    }
}
