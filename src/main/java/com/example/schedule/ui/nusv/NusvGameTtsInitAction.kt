/*
 * Wraps starting the game's text-to-speech with the given Context, as a suspend step.
 */
package com.example.schedule.ui.nusv

import android.content.Context

import com.example.schedule.ui.game.GameTts

class NusvGameTtsInitAction(
    private val context: Context,
) {
    suspend fun run() {
        GameTts.init(context)
    }
}
