/*
 * Plays the emulator's sample queue. It builds a 48 kHz mono 16-bit streaming AudioTrack and moves
 * queued samples into it in chunks of up to 2048 until the shared running flag is cleared.
 * Afterward it stops and releases the track. It is the consumer side of the queue that
 * NesEmulationRunnable fills.
 */
package com.example.schedule.ui.emu

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import androidx.compose.runtime.DisposableEffectScope
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class AudioPumpRunnable(
    private val running: AtomicBoolean,
    private val audioQueue: ConcurrentLinkedQueue<Short>,
    scope: DisposableEffectScope,
) : Runnable {
    override fun run() {
        val minBuf = AudioTrack.getMinBufferSize(
            48000, android.media.AudioFormat.CHANNEL_OUT_MONO,
            android.media.AudioFormat.ENCODING_PCM_16BIT,
        )
        // At least 4096 bytes, which is 2048 16-bit mono samples, one full chunk.
        val tuned = if (minBuf < 4096) 4096 else minBuf
        val track = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(48000)
                    .setChannelMask(android.media.AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(android.media.AudioFormat.ENCODING_PCM_16BIT)
                    .build(),
            )
            .setTransferMode(AudioTrack.MODE_STREAM)
            .setBufferSizeInBytes(tuned)
            .build()
        track.play()
        val chunk = ShortArray(2048)
        while (running.get()) {
            var read = 0
            // Drains until the chunk is full or the queue is empty; a partial chunk is written as
            // is.
            while (read < chunk.size) {
                val v = audioQueue.poll() ?: break
                chunk[read++] = v
            }
            if (read > 0) {
                // A streaming write in the default blocking mode waits for buffer space, which
                // paces this loop to playback.
                track.write(chunk, 0, read)
            } else {
                // When the queue is empty, it waits 4 ms before polling again.
                Thread.sleep(4)
            }
        }
        // 释放失败时忽略
        try { track.stop(); track.release() } catch (e: Throwable) {}
    }
}
