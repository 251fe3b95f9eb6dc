/*
 * Wraps attaching the view model to the room named by text, as a suspend step.
 */
package com.example.schedule.ui.nusv

import com.example.schedule.ui.game.GomoViewModel

class NusvAttachRoomAction(
    private val viewModel: GomoViewModel,
    private val text: String,
) {
    suspend fun run() {
        viewModel.attachRoom(text)
    }
}
