/*
 * Renders the lobby row for the room at a list index and wires a join callback into it.
 */
package com.example.schedule.ui.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.game.GomoViewModel

/** Content of one room row in the lobby list. */
class NusvLobbyItemsDefault4(
    val rooms: List<GomoRoom>,
    val viewModel: GomoViewModel
) {
    @Composable
    fun invoke(p1: LazyItemScope, p2: Int) {
        val room = rooms[p2]
        // Remembered per view model and room, so the callback is rebuilt only when either changes.
        val onJoin = remember(viewModel, room) {
            { viewModel.joinRoom(room.roomId) }
        }
        NusvRoomRow(room, onJoin)
    }
}
