/*
 * Renders the landscape arcade room screen and, on the host device only, drives the local game
 * engine frame by frame. The main composable attaches to the room named by the navigation argument
 * and locks the orientation. It then runs a frame loop that advances the engine with the two input
 * snapshots held in gameManager, publishes a frame, and every 0.4 s of accumulated time sends the
 * engine state and any winner through tickRoom. The UI reads uiState, frames and latencyMs from
 * the view model, and the room status picks the waiting, finished or playing overlay; HoldButton
 * presses set six local flags that are copied into gameManager.remoteInput whenever any of them
 * changes.
 */
@file:JvmName("ArcadeGameScreenKt")

package com.example.schedule.ui.arcade

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.schedule.ui.components.drawBallLoader
import com.example.schedule.ui.game.GameChatDialog
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.util.Haptics
import kotlinx.coroutines.launch

/**
 * Quick-reply choices passed unchanged to GameChatDialog, in this order.
 */
@JvmField internal val chatPresets = listOf(
    "上！", "掩护我", "危险！快走", "666", "打得好", "无了无了",
    "Boss 来了", "就差一点", "稳住，能赢", "菜就多练", "哈哈哈笑死", "这边这边",
    "小心后面", "跟你拼了", "再来一局", "经典永流传",
)

/** 街机游戏主屏 —— 本地引擎 + 远程输入（网络同步走 ArcadeGameManager） */
@Composable
fun ArcadeGameScreen(
    navController: NavController,
    model: ArcadeViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // frames is read only inside the Canvas below, where reading it triggers a redraw and its
    // value is never used.
    val frames by model.frames.collectAsStateWithLifecycle()
    val latencyMs by model.latencyMs.collectAsStateWithLifecycle()
    val skin = LocalSkinSpec.current
    // Read once and remembered; a missing argument yields an empty id, which then also keys the
    // attach effect and the room match further down.
    val roomId = remember { navController.currentBackStackEntry?.arguments?.getString("roomId") ?: "" }

    // 进入房间：未挂到该房间或轮询已停止时重新挂载并开始轮询
    LaunchedEffect(roomId) {
        // isActive != true also covers a null job, so a room never polled, or one whose polling
        // was cancelled or finished, is attached again even when the id already matches.
        if (model.gameManager.currentRoomId != roomId || model.gameManager.pollingJob?.isActive != true) {
            model.gameManager.currentRoomId = roomId
            // attach runs in the manager's own scope, so leaving this screen does not cancel it,
            // and startPolling is called right away without waiting for it to finish.
            model.gameManager.attach(roomId)
            model.gameManager.startPolling(roomId)
        }
        // The ping loop is started every time this effect starts, whether or not the room was
        // re-attached; a running loop is kept.
        model.gameManager.gomoManager.startPingLoop()
    }

    // 街机横屏：进入时锁横屏并隐藏系统栏，退出时恢复竖屏并显示系统栏
    val context = LocalContext.current
    // Keyed on Unit, so this runs once per entry; if the context is not an Activity, every step
    // below is skipped through the safe calls.
    DisposableEffect(Unit) {
        val activity = context as? Activity
        val window = activity?.window
        val controller = if (window != null) WindowCompat.getInsetsController(window, window.decorView) else null
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        controller?.hide(WindowInsetsCompat.Type.systemBars())
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        onDispose {
            // Disposal always sets portrait and shows the bars, whatever state was in force before
            // entry.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            controller?.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    // 游戏循环：只由房主本地跑，拿到 dt 后推进引擎，定期推送状态
    LaunchedEffect(Unit) {
        // The first frame only sets the baseline, so the first dt measures one real frame
        // interval.
        var lastFrame = withFrameNanos { it }
        while (true) {
            val frameTime = withFrameNanos { it }
            // Nanoseconds to seconds, clamped: a 16.7 ms frame gives 0.0167, a 200 ms stall is cut
            // to 0.05, and a zero gap is raised to 0.001, so one step never exceeds 50 ms.
            val dt = ((frameTime - lastFrame) / 1_000_000_000f).coerceIn(0.001f, 0.05f)
            lastFrame = frameTime
            // The skip checks come after lastFrame is updated, so while the loop idles (no room,
            // no engine, not playing, or not host) the baseline keeps moving and resuming does not
            // produce one large dt.
            val ui = model.gameManager.uiState.value
            val room = ui.currentRoom ?: continue
            val engine = model.gameManager.engine ?: continue
            if (room.status != ArcadeStatus.PLAYING) continue
            if (ui.myRole != ArcadeRole.HOST) continue
            // remoteInput is the first input argument and localInput the second.
            engine.update(dt, model.gameManager.remoteInput, model.gameManager.localInput)
            model.gameManager.bumpTickCount()
            // elapsed accumulates dt as a tick timer: at 60 fps about 24 frames (0.4 / 0.0167)
            // reach the threshold, and the reset to 0 drops any remainder.
            model.gameManager.elapsed += dt
            if (model.gameManager.elapsed >= 0.4f) {
                model.gameManager.elapsed = 0f
                // A winner is set only once engine.isOver(); score 1 maps to the host's name, 2 to
                // the guest name or the fallback "对手", 3 to "COOP_WIN", and anything else to
                // "DRAW". The finished overlay compares room.winner against these same strings.
                val winner = when {
                    engine.isOver() -> when (engine.score) {
                        1 -> model.gameManager.myName()
                        2 -> model.gameManager.uiState.value.currentRoom?.guestName ?: "对手"
                        3 -> "COOP_WIN"
                        else -> "DRAW"
                    }
                    else -> null
                }
                // The string from engine.saveState() is what tick sends as the state JSON.
                val stateJson = engine.saveState()
                // Launched without waiting, so the frame loop keeps running while a tick is in
                // flight, and a slow tick can overlap the next one.
                model.gameManager.tick(room, stateJson, winner)
            }
        }
    }

    // A room left from another id counts as absent, so the loader is shown until the matching room
    // arrives.
    val room = uiState.currentRoom?.takeIf { it.roomId == roomId }

    // Because of the early return, the chat, dialog and input state below is first remembered once
    // the room appears.
    if (room == null) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0xFF0E1420)),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                drawBallLoader(color = Color(0xFFE0B040))
                Spacer(Modifier.height(12.dp))
                Text("连接街机 $roomId …", color = Color(0xFF9AB0C4), fontSize = 14.sp)
                // This close path only pops the back stack; the other exits call resetGame first.
                TextButton(onClick = { navController.popBackStack() }) { Text("✕") }
            }
        }
        return
    }

    // 聊天面板开关
    var chatOpen by remember { mutableStateOf(false) }
    // 屏内"返回大厅"确认弹窗
    var showExitDialog by remember { mutableStateOf(false) }
    // 本地输入态（按下时设 true，松开设 false）
    var inputUp by remember { mutableStateOf(false) }
    var inputDown by remember { mutableStateOf(false) }
    var inputLeft by remember { mutableStateOf(false) }
    var inputRight by remember { mutableStateOf(false) }
    var inputFire by remember { mutableStateOf(false) }
    var inputJump by remember { mutableStateOf(false) }

    // 同步输入到 ViewModel（不轮询，直接赋值）
    LaunchedEffect(inputUp, inputDown, inputLeft, inputRight, inputFire, inputJump) {
        // The effect is keyed on all six flags, so any press or release restarts it and replaces
        // the whole ArcadeInput in one assignment.
        model.gameManager.remoteInput = ArcadeInput(
            up = inputUp, down = inputDown,
            left = inputLeft, right = inputRight,
            buttonA = inputFire, buttonB = inputJump,
        )
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0E1420)),
        contentAlignment = Alignment.TopStart,
    ) {
        // 游戏画面（读取帧状态，引擎每推进一帧即重绘）
        Canvas(modifier = Modifier.fillMaxSize()) {
            frames
            // With no engine, nothing is drawn over the background.
            model.gameManager.engine?.draw(this)
        }

        // HUD 顶栏
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp, 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An unknown game type key falls back to the generic label.
            val typeName = ArcadeGameType.fromId(room.gameType)?.label ?: "街机"
            Text("$typeName · ${room.roomId}", fontSize = 12.sp, color = Color(0xFFE0B040), fontWeight = FontWeight.Bold,
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color(0xFF1E2A3A).copy(alpha = 0.8f)).padding(8.dp, 4.dp))
            Spacer(Modifier.width(8.dp))
            // 网络延迟徽章（无有效测量时不显示）
            val ping = latencyMs
            // Zero or a negative value hides the badge; 80 ms and above takes the first color, and
            // anything lower the second, so 45 takes the second.
            if (ping > 0) {
                Text("${ping}ms", fontSize = 11.sp, fontWeight = FontWeight.Bold,
                    color = if (ping >= 80) Color(0xFFFFB74D) else Color(0xFF66BB6A),
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color(0xFF1E2A3A).copy(alpha = 0.8f)).padding(6.dp, 4.dp))
            }
            Spacer(Modifier.weight(1f))
            // The two weighted spacers centre the engine's title text between the left
            // badges and the right buttons; with no engine the text is empty.
            Text(model.engine?.title ?: "", fontSize = 11.sp, color = Color(0xFFB8C4D0),
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color(0xFF1E2A3A).copy(alpha = 0.8f)).padding(8.dp, 4.dp))
            Spacer(Modifier.weight(1f))
            // 聊天 + 退出
            Box(modifier = Modifier.size(34.dp).clip(RoundedCornerShape(50)).background(Color(0xFF24344A)).clickable { chatOpen = !chatOpen },
                contentAlignment = Alignment.Center) {
                Text("💬", fontSize = 15.sp)
            }
            Spacer(Modifier.width(8.dp))
            // This button only opens the confirmation dialog; leaving happens in the dialog's
            // confirm action.
            Box(modifier = Modifier.size(34.dp).clip(RoundedCornerShape(50)).background(Color(0xFF24344A)).clickable { showExitDialog = true },
                contentAlignment = Alignment.Center) {
                Text("✕", fontSize = 14.sp, color = Color(0xFFE5695E), fontWeight = FontWeight.Bold)
            }
        }

        // 等待对手加入覆盖层
        if (room.status == ArcadeStatus.WAITING) {
            // Drawn after the canvas and HUD, this nearly opaque layer covers both while the room
            // waits.
            Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0E1420).copy(alpha = 0.92f)), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("🎮", fontSize = 44.sp)
                    Spacer(Modifier.height(8.dp))
                    Text("房间号 ${room.roomId}", fontSize = 26.sp, color = Color(0xFFE0B040), fontWeight = FontWeight.Bold)
                    val hint = if (!room.guestName.isNullOrBlank()) "对手 ${room.guestName} 已就位！" else "把房间号告诉朋友，竖屏大厅输入即可加入"
                    Text(hint, fontSize = 13.sp, color = Color(0xFF9AB0C4), modifier = Modifier.padding(top = 6.dp, bottom = 16.dp))
                    if (uiState.myRole == ArcadeRole.HOST) {
                        // Start is enabled only once a guest name is present; the guest side shows
                        // a waiting line instead of a button.
                        Button(onClick = { model.startGame() }, enabled = !room.guestName.isNullOrBlank(),
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE0B040), contentColor = Color(0xFF16222E))) {
                            Text(if (!room.guestName.isNullOrBlank()) "开始游戏 ▶" else "等待对手加入…", fontWeight = FontWeight.Bold)
                        }
                    } else {
                        Text("等待房主开始…", fontSize = 13.sp, color = Color(0xFF9AB0C4))
                    }
                    Spacer(Modifier.height(14.dp))
                    // Calls resetGame before leaving, unlike the loading screen's close button.
                    TextButton(onClick = {
                        model.resetGame()
                        navController.popBackStack()
                    }) { Text("✕") }
                }
            }
        }

        // 结束覆盖层
        if (room.status == ArcadeStatus.FINISHED) {
            // A null winner becomes empty and lands on the plain "游戏结束" case.
            val winner = room.winner ?: ""
            // Order matters: the COOP_WIN and DRAW markers are checked first, then a name match
            // counts as "你赢了" only for the matching role. For example, a winner equal to the guest
            // name seen on the host device falls through to "<name> 获胜".
            val text = when {
                winner == "COOP_WIN" -> "🏆" to "任务完成！"
                winner == "DRAW" -> "🤝" to "平局"
                winner == uiState.currentRoom?.hostName && uiState.myRole == ArcadeRole.HOST -> "🏆" to "你赢了！"
                winner == uiState.currentRoom?.guestName && uiState.myRole == ArcadeRole.GUEST -> "🏆" to "你赢了！"
                winner.isBlank() -> "💥" to "游戏结束"
                else -> "💥" to "${winner} 获胜"
            }
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.55f)), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text.first, fontSize = 44.sp)
                    Spacer(Modifier.height(6.dp))
                    Text(text.second, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(16.dp))
                    // Only the host gets the replay button, which calls the same startGame as the
                    // first start.
                    if (uiState.myRole == ArcadeRole.HOST) {
                        Button(onClick = { model.startGame() }, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE0B040), contentColor = Color(0xFF16222E))) { Text("再来一局") }
                        Spacer(Modifier.height(8.dp))
                    }
                    OutlinedButton(onClick = {
                        model.resetGame()
                        navController.popBackStack()
                    }) { Text("返回大厅") }
                }
            }
        }

        // 虚拟手柄 + 操作提示
        if (room.status == ArcadeStatus.PLAYING) {
            // A 150 dp pad with four hold buttons pinned to its edges; the centre disc has no
            // input handler.
            Box(modifier = Modifier.align(Alignment.BottomStart).padding(start = 18.dp, bottom = 18.dp).size(150.dp)) {
                HoldButton("▲", 48f, Modifier.align(Alignment.TopCenter)) { inputUp = it }
                HoldButton("▼", 48f, Modifier.align(Alignment.BottomCenter)) { inputDown = it }
                HoldButton("◀", 48f, Modifier.align(Alignment.CenterStart)) { inputLeft = it }
                HoldButton("▶", 48f, Modifier.align(Alignment.CenterEnd)) { inputRight = it }
                Box(Modifier.align(Alignment.Center).size(34.dp).clip(RoundedCornerShape(50)).background(Color(0xFF24344A)))
            }
            Box(modifier = Modifier.align(Alignment.BottomEnd).padding(end = 18.dp, bottom = 18.dp).size(150.dp)) {
                // B drives the jump flag and A the fire flag, matching the hint text below.
                HoldButton("B", 54f, Modifier.align(Alignment.BottomStart)) { inputJump = it }
                HoldButton("A", 60f, Modifier.align(Alignment.CenterEnd)) { inputFire = it }
            }
            Text("A=攻击/开火 · B=跳跃 · 方向键移动", fontSize = 10.sp, color = Color(0xFF6E8090),
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 6.dp))
        }
    }

    // 队内聊天
    if (chatOpen) {
        // Messages come from the current room, and currentPlayerId lets the dialog tell the
        // sender's own messages apart.
        GameChatDialog(
            messages = room.messages,
            presets = chatPresets,
            myName = model.gameManager.myName(),
            onSend = { model.gameManager.sendMsg(room, it) },
            onDismiss = { chatOpen = false },
        )
    }

    // 屏内退出确认弹窗
    if (showExitDialog) {
        // Tapping outside or the dismiss button only closes the dialog; the confirm button resets
        // the game and pops back.
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            title = { Text("返回大厅？") },
            text = { Text("确定要退出游戏返回组队大厅吗？") },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    model.resetGame()
                    navController.popBackStack()
                }) { Text("返回大厅") }
            },
            dismissButton = {
                TextButton(onClick = { showExitDialog = false }) { Text("继续游戏") }
            },
            containerColor = Color(0xFF1E2A3A),
        )
    }
}

// 按住型输入按钮：按下与松开时分别回调 true / false
@Composable
private fun HoldButton(label: String, size: Float, modifier: Modifier = Modifier, onPressChanged: (Boolean) -> Unit) {
    // This flag only drives the highlight; the caller's state is set separately through
    // onPressChanged.
    var pressed by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .size(size.dp)
            .clip(RoundedCornerShape(50))
            .background(if (pressed) Color(0xFFE0B040) else Color(0xFF24344A))
            .border(1.dp, Color(0xFF3A4E66), RoundedCornerShape(50))
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so the handler set up on first composition keeps
                // the onPressChanged it captured then. tryAwaitRelease returns when the finger
                // lifts or the gesture is cancelled, and false is reported either way so a flag
                // never stays stuck on. The haptic fires before the wait, on the press itself.
                detectTapGestures(
                    onPress = {
                        pressed = true
                        onPressChanged(true)
                        Haptics.tapLight()
                        tryAwaitRelease()
                        pressed = false
                        onPressChanged(false)
                    },
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(label, fontSize = 16.sp, color = Color(0xFFE4EDF9), fontWeight = FontWeight.Bold)
    }
}
