/*
 * For each list that is scrolling and whose index has changed, vibrates. When Haptics
 * is enabled and the ringer is in normal mode, it also plays a tick with a slightly varied pitch.
 * Afterwards it copies the current indices into previousIndices and reports them through
 * onScrolled.
 */
package com.example.schedule.ui.components

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.lazy.LazyListState
import com.example.schedule.util.Haptics
import com.example.schedule.util.TickSound
import kotlin.random.Random

internal suspend fun hapticTicks(
    listStates: List<LazyListState>,
    onScrolled: (IntArray) -> Unit,
    previousIndices: IntArray,
    currentIndices: IntArray,
    context: Context,
) {
    listStates.forEachIndexed { i, state ->
        if (state.isScrollInProgress && previousIndices[i] != currentIndices[i]) {
            Haptics.vibrate(8)
            if (Haptics.enabled) {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                // The tick sound only plays when the ringer is in normal mode
                if (am != null && am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    val sp = TickSound.soundPool
                        ?: runCatching { TickSound.loadTickSound(context.applicationContext) }.getOrNull()
                    if (sp != null) {
                        runCatching {
                            // The pitch falls between 0.97 and 1.03; for example, nextFloat 0.5
                            // gives 1.0.
                            val pitch = 0.97f + Random.nextFloat() * 0.06f
                            sp.play(TickSound.tickSoundId, 0.3f, 0.3f, 1, 0, pitch)
                        }
                    }
                }
            }
        }
        // Updated for every list, ticked or not, so the next call compares against this call.
        previousIndices[i] = currentIndices[i]
    }
    onScrolled(currentIndices)
}
