/*
 * Refreshes the room list every three seconds until the calling coroutine is cancelled.
 */
package com.example.schedule.ui.arcade

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ArcadeRoomPollLoop(
    private val viewModel: ArcadeViewModel,
    private val gameTypeState: MutableState<ArcadeGameType>,
) {
    suspend fun run() {
        while (true) {
            delay(3000L)
            // Read inside the loop, so a newly selected game type is polled on the next tick.
            val gt = gameTypeState.value
            viewModel.gameManager.refreshRooms(gt.id)
        }
    }
}
