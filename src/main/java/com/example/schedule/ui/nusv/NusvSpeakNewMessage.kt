/*
 * Reads out the room's newest chat message as "player说：text". The shared lastSpokenId state keeps
 * it from speaking the same message twice across runs.
 */
package com.example.schedule.ui.nusv

import androidx.compose.runtime.MutableLongState

import com.example.schedule.ui.game.GameTts
import com.example.schedule.ui.game.GomoRoom

/** Speak the latest message once, deduped on its `timestamp`. */
private class NusvSpeakNewMessage(
    private val room: GomoRoom,
    private val lastSpokenId: MutableLongState,
) {
    suspend fun run() {
        val latest = room.messages.lastOrNull()
        // Timestamps that are zero or not newer than the last spoken one are skipped. For example,
        // with lastSpokenId 500, a message at 500 stays silent and one at 501 is spoken.
        if (latest != null && latest.timestamp > lastSpokenId.longValue && latest.timestamp > 0) {
            lastSpokenId.longValue = latest.timestamp
            GameTts.speak("${latest.player}说：${latest.text}")
        }
    }
}
