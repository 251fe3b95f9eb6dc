/*
 * Speaks the first message once, tracking its timestamp to skip repeats.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.MutableLongState
import com.example.schedule.ui.game.GameTts

private suspend fun speakLatestMessage(state: LiarState, lastTimestamp: MutableLongState) {
    state.messages.firstOrNull()?.let { msg ->
        if (msg.timestamp > lastTimestamp.longValue && msg.timestamp > 0L) {
            lastTimestamp.longValue = msg.timestamp
            GameTts.speakOrQueue("${msg.player}说：${msg.text}")
        }
    }
}
