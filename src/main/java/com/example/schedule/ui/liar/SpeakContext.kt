/*
 * Initializes GameTts with the given context; nothing is spoken here.
 */
package com.example.schedule.ui.liar

import com.example.schedule.ui.game.GameTts

// ========== TTS ==========

private suspend fun speakContext(context: android.content.Context) {
    GameTts.init(context)
}
