/*
 * Runs one emulator session on its own thread. It loads the ROM bytes, hands them to the machine,
 * starts an AudioPumpRunnable thread, then loops over frames until the shared running flag is
 * cleared. Each frame's 256×240 pixels are copied into the shared bitmap, the view in viewState is
 * asked to redraw, and audio samples go into the queue the pump drains. Failures are reported only
 * through statusState and failedState, and on success statusState is cleared.
 */
package com.example.schedule.ui.emu

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import core.NesMachine
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class NesEmulationRunnable(
    private val context: Context,
    private val bitmap: Bitmap,
    private val scope: DisposableEffectScope,
    private val statusState: MutableState<String>,
    private val failedState: MutableState<Boolean>,
    private val viewState: MutableState<View?>,
    private val controls: NesNativeScreenSession,
    private val machine: NesMachine,
    private val romName: String,
    private val audioQueue: ConcurrentLinkedQueue<Short>,
    private val running: AtomicBoolean,
    private val pixels: IntArray,
) : Runnable {
    override fun run() {
        // 先读内置 assets，失败再读 filesDir/roms 下的文件
        val romData = try {
            context.assets.open("nes/roms/$romName").use { it.readBytes() }
        } catch (e: Throwable) {
            try {
                val f = java.io.File(java.io.File(context.filesDir, "roms"), romName)
                // A missing file, or any exception in either lookup, yields null, so every failure
                // ends in the not-found status below.
                if (f.exists()) f.readBytes() else null
            } catch (e2: Throwable) {
                null
            }
        }
        if (romData == null) {
            statusState.value = "找不到 ROM：$romName"
            failedState.value = true
            return
        }
        // A false result stops the session before the audio thread exists.
        if (!machine.loadRom(romData, java.io.File(context.cacheDir, "nesrun"))) {
            statusState.value = "ROM 加载失败（mapper 不支持？）"
            failedState.value = true
            return
        }

        // 48000 matches the sample rate the pump gives its AudioTrack; if the two differ, playback
        // pitch shifts.
        machine.setSampleFreq(48000)
        statusState.value = ""
        val audioExecutor =
            Thread(com.example.schedule.ui.emu.AudioPumpRunnable(running, audioQueue, scope))
        audioExecutor.start()

        var frameTime = System.nanoTime()
        // About 16,666,666 ns per frame, after integer division.
        val targetNanos = 1_000_000_000L / 60
        val audioBatch = ArrayList<Short>(2048)

        while (running.get()) {
            // 追帧模式：每轮最多跑 24 帧，不采集音频
            if (controls.isHost && controls.retryDelay > 0) {
                val delay = controls.retryDelay
                // Reached only if retryDelay was cleared since the check above: it polls again 4 ms
                // later.
                if (delay <= 0) {
                    Thread.sleep(4)
                    continue
                }
                // For example, retryDelay 50 runs 24 frames now and leaves 26; the next two passes
                // run 24, then 2.
                val dupX = minOf(delay, 24)
                machine.setButtons(0, controls.buttons1)
                machine.setButtons(1, controls.buttons2)
                repeat(dupX) { machine.runFrame(null) }
                controls.retryDelay = delay - dupX
                machine.screenPixelsInto(pixels)
                // Uses stride 256 over a 256×240 region, so pixels must hold at least 61,440
                // values and the bitmap must be at least that size.
                bitmap.setPixels(pixels, 0, 256, 0, 0, 256, 240)
                viewState.value?.postInvalidate()
                Thread.sleep(2)
                continue
            }

            audioBatch.clear()
            machine.runFrame(audioBatch)
            // Samples are queued only when controls.soundMuted is false; otherwise this frame's
            // audio is discarded.
            if (!controls.soundMuted) {
                for (s in audioBatch) {
                    audioQueue.offer(s)
                }
                // Caps the queue at 32,768 samples (about 0.68 s at 48 kHz) by dropping the
                // oldest, which bounds memory and latency if the pump falls behind.
                while (audioQueue.size > 32768) audioQueue.poll()
            }

            machine.screenPixelsInto(pixels)
            bitmap.setPixels(pixels, 0, 256, 0, 0, 256, 240)
            viewState.value?.postInvalidate()

            // 固定 60fps 节拍；落后超过 3 帧时重置基准
            val now = System.nanoTime()
            // If a frame took 5 ms, it sleeps about 11.67 ms; the sleep is split into whole
            // milliseconds plus a nanosecond remainder below one million, as Thread.sleep
            // requires.
            val sleepTime = targetNanos - (now - frameTime)
            if (sleepTime > 0) {
                Thread.sleep(sleepTime / 1_000_000, (sleepTime % 1_000_000).toInt())
            }
            // The base advances by a fixed step rather than jumping to now, so short overruns are
            // made up by shorter sleeps later; once now is more than three frames (50 ms) past the
            // base, the base resets to now instead of racing to catch up.
            frameTime += targetNanos
            if (now - frameTime > targetNanos * 3) frameTime = now
        }

        // Reached only after running is cleared; the pump thread checks the same flag in its own
        // loop.
        audioExecutor.interrupt()
    }
}
