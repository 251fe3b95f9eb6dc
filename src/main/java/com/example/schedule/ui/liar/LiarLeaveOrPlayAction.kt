/*
 * Zero-argument action whose caseIndex picks the body: join the room whose code arg's State holds,
 * leave the current room and navigate via arg's NavController, or submit the cards selected in
 * arg's list as a play.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

/**
 * 加入房间 / 离开房间 / 出牌 lambdas.
 */
class LiarLeaveOrPlayAction(
    private val viewModel: LiarViewModel,
    private val arg: Any?,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val codeState = arg as State<*>
                val code = codeState.value as String
                viewModel.joinRoom(code)
            }
            1 -> {
                val navController = arg as NavController
                val manager = viewModel.gameManager
                // Leaving cancels the room job and clears currentRoom, then clears the UI's
                // roomState, role and message before navigating, so nothing from the old room
                // remains.
                manager.pollingJob?.cancel()
                manager.pollingJob = null
                manager.currentRoomId = null
                val uiState = manager.uiState
                uiState.value = uiState.value.copy(error = null, current = null, myRole = LiarRole.NONE)
                navController.popBackStack()
            }
            else -> {
                val selected = arg as SnapshotStateList<Int>
                // toList copies the selection at click time, so later edits to the list don't
                // change the cards that are sent.
                val cards = selected.toList()
                val manager = viewModel.gameManager
                val value = manager.uiState.value
                val game = value.current
                if (game != null) {
                    // Only the player whose turn it is may play 1 to 3 cards
                    if (game.status == LiarStatus.PLAYING && game.currentPlayer == value.myName &&
                        cards.isNotEmpty() && cards.size <= 3
                    ) {
                        // Plays that fail this check are dropped silently, with no message set.
                        manager.play(cards)
                    }
                }
            }
        }
    }
}
