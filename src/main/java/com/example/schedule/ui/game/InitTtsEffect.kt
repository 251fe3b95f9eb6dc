/*
 * Suspending step that passes the context to GameTts.init.
 */
package com.example.schedule.ui.game

import android.content.Context

private suspend fun initTtsEffect(context: Context) {
    GameTts.init(context)
}
