/*
 * Drives an NES emulator core from Android code. A ROM is written to disk and loaded as a
 * cartridge. runFrame then clocks the core until the PPU signals a finished frame, gathering audio
 * samples along the way. screenPixelsInto converts the PPU's RGBA buffer to ARGB ints, and
 * controller bytes are either edited bit by bit or set whole.
 */
package core

import android.util.Log
import core.cartridge.Cartridge
import java.io.File
import java.nio.ByteBuffer

/**
 * High-level wrapper around [NES] for Android: ROM loading, frame stepping,
 * screen readout and controller input.
 */
class NesMachine {
    val nes = NES()

    companion object {
        const val W = 256
        const val H = 240

        // NES controller bit layout
        const val BTN_A = 0x80
        const val BTN_B = 0x40
        const val BTN_SELECT = 0x20
        const val BTN_START = 0x10
        const val BTN_UP = 0x08
        const val BTN_DOWN = 0x04
        const val BTN_LEFT = 0x02
        const val BTN_RIGHT = 0x01
    }

    fun loadRom(bytes: ByteArray, workDir: File): Boolean {
        return try {
            workDir.mkdirs()
            // Each load overwrites the same slot.nes file, because the cartridge is built from a
            // file path rather than from the bytes.
            val tmp = File(workDir, "slot.nes")
            tmp.writeBytes(bytes)
            nes.insertCartridge(Cartridge(tmp.absolutePath))
            nes.reset()
            true
        } catch (e: Exception) {
            Log.e("NesMachine", "loadRom failed", e)
            false
        }
    }

    /**
     * Run emulation until one frame completes, appending audio samples to [into]
     * if given. Returns false if no frame completed in time.
     */
    fun runFrame(into: ArrayList<Short>? = null): Boolean {
        // The flag is cleared first so that a frame completed by an earlier call does not end this
        // loop at once.
        nes.ppu.frame_complete = false
        var ticks = 0
        while (!nes.ppu.frame_complete) {
            val sample = nes.clock(false)
            // Samples are clamped to [-1, 1] and scaled by 0x7fff, so 0.5 becomes 16383 and -1.0
            // becomes -32767.
            if (sample && into != null) {
                // Convert double [-1..1] to int16.
                into.add((nes.final_audio_sample.coerceIn(-1.0, 1.0) * 0x7fff).toInt().toShort())
            }
            ticks++
            if (ticks > 5_000_000) return false  // safety: 5M clocks without a frame
        }
        return true
    }

    /**
     * Snapshot the 256×240 RGBA colours from the PPU into an
     * IntArray usable as ARGB in a Bitmap. Layout: ARGB.
     */
    fun screenPixels(): IntArray {
        val arr = IntArray(W * H)
        screenPixelsInto(arr)
        return arr
    }

    fun screenPixelsInto(out: IntArray) {
        val bb: ByteBuffer = nes.ppu.getScreenBuffer()
        // Rewinding restarts reading at byte 0 on every call; each pixel takes four bytes, so out
        // must hold no more than a quarter of the buffer's bytes or get() underflows.
        bb.rewind()
        for (i in out.indices) {
            val r = bb.get().toInt() and 0xff
            val g = bb.get().toInt() and 0xff
            val b = bb.get().toInt() and 0xff
            // Alpha is dropped and the pixel forced opaque, e.g. r=0x12, g=0x34, b=0x56 yields
            // 0xFF123456.
            bb.get() // skip A
            // ARGB
            out[i] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
    }

    fun setButton(player: Int, bit: Int, down: Boolean) {
        // Pressing ORs the bit in and releasing clears it, so 0x90 (A and Start) with A released
        // becomes 0x10.
        nes.controller[player] = if (down) nes.controller[player] or bit
        else nes.controller[player] and bit.inv()
    }

    fun setButtons(player: Int, byte: Int) {
        // Replaces all of the player's buttons at once with a byte in the BTN_ bit layout.
        nes.controller[player] = byte
    }

    fun setSampleFreq(callCpuHz: Int) = nes.setSampleFreq(callCpuHz)

}
