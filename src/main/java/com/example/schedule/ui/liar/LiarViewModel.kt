/*
 * Hilt view model that re-exposes LiarGameManager's flows and starts a room join in the manager's
 * coroutine scope.
 */
package com.example.schedule.ui.liar

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class LiarViewModel @Inject constructor(
    val gameManager: LiarGameManager,
) : ViewModel() {
    val gameFlow: StateFlow<LiarUiState> = gameManager.uiState

    val lobbyFlow: StateFlow<List<LiarLobbyRoom>> = gameManager.rooms

    val pingFlow: StateFlow<Int> = gameManager.pingMillis

    val pendingRoomFlow: StateFlow<String?> = gameManager.activeRoomId

    fun joinRoom(roomId: String) {
        val state = gameManager.uiState.value;
        // Returning while loading keeps repeated taps from launching a second join, and a blank
        // name never joins.
        if (state.loading || state.myName.isBlank()) return;
        // The manager sets the loading flag before it launches the join.
        gameManager.joinRoom(roomId)
    }
}
