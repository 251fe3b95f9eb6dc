/*
 * Holds two click actions in one Function0, chosen by which constructor built it. Kind 0 closes
 * the room dialog, resigns a running match, resets the game and calls o() on the NavController.
 * Kind 1 asks the game manager to create a room from the typed code and the chosen game. Both
 * kinds share the visibleState and payload fields with different types, and invoke casts them
 * back.
 */
package com.example.schedule.ui.arcade

import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics
import kotlinx.coroutines.launch

/**
 * Room actions of the arcade screens: leaving a room or creating one.
 */
internal class ArcadeRoomActionLambda : Function0<Unit> {
    private val kind: Int
    private val viewModel: ArcadeViewModel
    private val visibleState: MutableState<*>
    private val payload: Any

    constructor(
        viewModel: ArcadeViewModel,
        navController: androidx.navigation.NavController,
        showRoomDialog: MutableState<Boolean>,
    ) {
        kind = 0
        this.viewModel = viewModel
        this.payload = navController
        this.visibleState = showRoomDialog
    }

    constructor(
        viewModel: ArcadeViewModel,
        roomCode: MutableState<String>,
        selectedGame: MutableState<ArcadeGameType>,
    ) {
        kind = 1
        this.viewModel = viewModel
        this.visibleState = roomCode
        this.payload = selectedGame
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = payload as androidx.navigation.NavController
                (visibleState as MutableState<Boolean>).value = false
                val manager = viewModel.gameManager
                val room = manager.uiStateFlow.value.currentRoom
                // A running match is resigned before leaving
                if (room != null && room.status == ArcadeStatus.PLAYING) {
                    manager.scope.launch { manager.requestResign(room) }
                }
                // resetGame runs right away without waiting for the launched resign, which works
                // on the room captured above.
                viewModel.resetGame()
                navController.o()
            }
            else -> {
                val selectedGame = payload as MutableState<ArcadeGameType>
                Haptics.tapLight()
                val code = visibleState.value as String
                val gameType = selectedGame.value
                val manager = viewModel.gameManager
                val uiState = manager.uiStateFlow
                val current = uiState.value
                // The isLoading guard stops double taps. The first tap sets isLoading
                // synchronously before the coroutine starts, so a second tap finds it true and
                // does nothing. If checkReady returns false, the request is also skipped. Clearing
                // error removes any earlier message while the request runs.
                if (!current.isLoading && manager.checkReady()) {
                    uiState.value = current.copy(isLoading = true, error = null)
                    manager.scope.launch { manager.requestCreateRoom(code, gameType) }
                }
            }
        }
    }
}
