/*
 * Speaks the room's newest message once, and only if its timestamp is positive and newer than the
 * one stored in state.
 */
package com.example.schedule.ui.game

import androidx.compose.runtime.MutableLongState

private suspend fun speakLatestMessageEffect(room: GomoRoom, state: MutableLongState) {
    val msg = room.messages.lastOrNull() ?: return
    if (msg.timestamp > state.longValue && msg.timestamp > 0L) {
        // The timestamp is stored before speaking, so a rerun with the same message stays silent.
        state.longValue = msg.timestamp
        GameTts.speak("${msg.player}说：${msg.text}")
    }
}
