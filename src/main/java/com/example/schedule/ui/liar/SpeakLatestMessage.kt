/*
 * Speaks the first message once, tracking its timestamp to skip repeats.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.MutableLongState
import com.example.schedule.ui.game.GameTts

internal suspend fun speakLatestMessage(state: LiarState, lastTimestamp: MutableLongState) {
    state.messages.lastOrNull()?.let { msg ->
        if (msg.timestamp > lastTimestamp.longValue && msg.timestamp > 0L) {
            lastTimestamp.longValue = msg.timestamp
            GameTts.speak("${msg.player}说：${msg.text}")
        }
    }
}
