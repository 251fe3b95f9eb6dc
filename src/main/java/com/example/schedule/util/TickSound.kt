/*
 * Builds a SoundPool that can play at most one short tick at a time, and caches the tick as a mono
 * 16-bit WAV file so it is synthesised only once. The returned pool and its sound id are also kept
 * in shared fields, and each call replaces both.
 */
package com.example.schedule.util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.exp
import kotlin.math.min
import kotlin.math.sin

/**
 * 滚轮的「嗒」音：用代码合成，写成 cacheDir 下的 WAV 文件后交给 SoundPool 加载。
 */
object TickSound {
    /**
     * Set only by loadTickSound and stays null until that has run.
     */
    var soundPool: SoundPool? = null
    var tickSoundId = 0

    fun loadTickSound(context: Context): SoundPool {
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        val pool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(attributes)
            .build()
        // The listener is attached before load is called, so it is already in place when the
        // asynchronous load finishes.
        pool.setOnLoadCompleteListener(SoundLoadCompleteListener())

        val tickFile = File(context.cacheDir, "wheel_tick.wav")
        // An existing non-empty file is reused as it is, so changes to the synthesis only take
        // effect once the cached file is gone.
        if (!tickFile.exists() || tickFile.length() == 0L) {
            val sampleRate = 44_100
            val durationMs = 12
            // 44100 × 12 / 1000 = 529.2, and integer division truncates this to 529 samples.
            val frameCount = sampleRate * durationMs / 1000
            // 0.8 ms at 44.1 kHz is 35.28, truncated to 35 frames of linear fade-in, with a floor
            // of 1 to avoid dividing by zero.
            val attackFrames = (sampleRate * 0.8 / 1000).toInt().coerceAtLeast(1)
            val samples = ShortArray(frameCount)

            for (i in samples.indices) {
                val t = i.toDouble() / sampleRate
                val envelope = min(i.toDouble() / attackFrames, 1.0)
                // The 2.1 kHz body decays with a 4 ms time constant and the 7 kHz click with 0.9
                // ms, so the click fades first.
                val bodyEnvelope = exp(-t / 0.0040)
                val clickEnvelope = exp(-t / 0.00090)
                val body = sin(2 * Math.PI * 2_100 * t) * bodyEnvelope * 0.50
                val click = sin(2 * Math.PI * 7_000 * t) * clickEnvelope * 0.25
                val normalized = (body + click) * envelope
                // The peak is 0.5 + 0.25 = 0.75 of full scale, so the clamp only guards against
                // rounding.
                val pcm = (normalized * Short.MAX_VALUE).toInt().coerceIn(
                    Short.MIN_VALUE.toInt(),
                    Short.MAX_VALUE.toInt()
                )
                samples[i] = pcm.toShort()
            }

            // With 529 samples this is 1058 bytes, giving a RIFF size of 1094 and a 1102-byte
            // file.
            val dataSize = samples.size * Short.SIZE_BYTES
            val wavBytes = ByteBuffer
                .allocate(44 + dataSize)
                .order(ByteOrder.LITTLE_ENDIAN)
                .apply {
                    put("RIFF".toByteArray())
                    putInt(36 + dataSize)
                    put("WAVE".toByteArray())
                    put("fmt ".toByteArray())
                    putInt(16)
                    // The first 1 sets the format to PCM and the second sets one channel.
                    putShort(1)
                    putShort(1)
                    putInt(sampleRate)
                    // For mono 16-bit audio the byte rate is sampleRate × 2 and the block align is
                    // 2.
                    putInt(sampleRate * Short.SIZE_BYTES)
                    putShort(Short.SIZE_BYTES.toShort())
                    putShort(16)
                    put("data".toByteArray())
                    putInt(dataSize)
                    samples.forEach { putShort(it) }
                }
                .array()
            tickFile.writeBytes(wavBytes)
        }

        // load returns its id at once, while decoding finishes asynchronously.
        tickSoundId = pool.load(tickFile.absolutePath, 1)
        soundPool = pool
        return pool
    }
}
