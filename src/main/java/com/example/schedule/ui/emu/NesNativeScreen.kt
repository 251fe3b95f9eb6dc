/*
 * Plays one NES ROM (route nesNative/{romName}?roomId=): a NesMachine runs on its own thread
 * (NesEmulationRunnable) while the screen is shown, its 256x240 frames are drawn scaled into the
 * middle of a landscape, full-screen view, its sound goes to an AudioTrack, and the on-screen pad
 * presses the first controller's buttons. The room id of a net-play room is shown when given.
 */
package com.example.schedule.ui.emu

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import core.NesMachine
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the emulation thread reads from the screen on every frame. As net-play host it runs
 * [retryDelay] frames at once with [buttons1] and [buttons2] as the two pads, and plays on as usual
 * once none are left; [soundMuted] set keeps the frame's sound out of the queue.
 */
class NesNativeScreenSession {
    @Volatile var isHost = false
    @Volatile var retryDelay = 0
    @Volatile var buttons1 = 0
    @Volatile var buttons2 = 0
    @Volatile var soundMuted = false
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NesNativeScreen(navController: NavController, romName: String, roomId: String) {
    val context = LocalContext.current
    val machine = remember(romName) { NesMachine() }
    val controls = remember { NesNativeScreenSession() }
    val bitmap = remember { Bitmap.createBitmap(NesMachine.W, NesMachine.H, Bitmap.Config.ARGB_8888) }
    val pixels = remember { IntArray(NesMachine.W * NesMachine.H) }
    val status = remember { mutableStateOf("加载中…") }
    val failed = remember { mutableStateOf(false) }
    val view = remember { mutableStateOf<View?>(null) }

    DisposableEffect(Unit) { EmuEffectLambda(1, context)(this) as DisposableEffectResult }
    DisposableEffect(romName) {
        val running = AtomicBoolean(true)
        val thread = Thread(
            NesEmulationRunnable(
                context, bitmap, this, status, failed, view, controls, machine, romName,
                ConcurrentLinkedQueue(), running, pixels,
            ),
            "nes-$romName",
        )
        thread.start()
        onDispose {
            running.set(false)
            thread.interrupt()
        }
    }

    Row(Modifier.fillMaxSize().background(Color.Black), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            TextButton(onClick = { navController.popBackStack() }) { Text("退出", color = Color.White) }
            PadButton("▲", machine, NesMachine.BTN_UP)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                PadButton("◀", machine, NesMachine.BTN_LEFT)
                PadButton("▶", machine, NesMachine.BTN_RIGHT)
            }
            PadButton("▼", machine, NesMachine.BTN_DOWN)
        }
        Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
            AndroidView(
                factory = { ctx -> FrameView(ctx, bitmap).also { view.value = it } },
                modifier = Modifier.fillMaxSize(),
            )
            if (status.value.isNotEmpty()) Text(status.value, color = if (failed.value) Color(0xFFFF8A80) else Color.White)
            if (roomId.isNotBlank()) {
                Text("房间 $roomId", color = Color.White, fontSize = 11.sp, modifier = Modifier.align(Alignment.TopCenter))
            }
        }
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                PadButton("SEL", machine, NesMachine.BTN_SELECT)
                PadButton("STA", machine, NesMachine.BTN_START)
            }
            PadButton("B", machine, NesMachine.BTN_B)
            PadButton("A", machine, NesMachine.BTN_A)
        }
    }
}

/** A pad button that holds [bit] of the first controller while it is pressed. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PadButton(label: String, machine: NesMachine, bit: Int) {
    Box(
        Modifier.size(52.dp).clip(CircleShape).background(Color(0x55FFFFFF)).pointerInteropFilter { e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> machine.setButton(0, bit, true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> machine.setButton(0, bit, false)
            }
            true
        },
        contentAlignment = Alignment.Center,
    ) { Text(label, color = Color.White, fontSize = 12.sp) }
}

/** Draws the frame bitmap scaled to fit, keeping the NES aspect ratio. */
private class FrameView(context: Context, private val frame: Bitmap) : View(context) {
    private val paint = Paint().apply { isFilterBitmap = false }
    private val dst = Rect()

    override fun onDraw(canvas: Canvas) {
        val scale = minOf(width.toFloat() / frame.width, height.toFloat() / frame.height)
        val w = (frame.width * scale).toInt()
        val h = (frame.height * scale).toInt()
        dst.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        canvas.drawBitmap(frame, null, dst, paint)
    }
}

/** Undoes the full-screen landscape of EmuEffectLambda: bars shown again, orientation free. */
internal fun nesNativeScreenWindowDispose(act: Activity?, ctrl: WindowInsetsControllerCompat?): DisposableEffectResult =
    object : DisposableEffectResult {
        override fun dispose() {
            ctrl?.show(WindowInsetsCompat.Type.systemBars())
            act?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
