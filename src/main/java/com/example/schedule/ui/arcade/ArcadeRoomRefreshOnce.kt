/*
 * Refreshes the room list once, for whichever game type is selected when called.
 */
package com.example.schedule.ui.arcade

import androidx.compose.runtime.MutableState

class ArcadeRoomRefreshOnce(
    private val viewModel: ArcadeViewModel,
    private val gameTypeState: MutableState<ArcadeGameType>,
) {
    suspend fun run() {
        viewModel.gameManager.refreshRooms(gameTypeState.value.id)
    }
}
