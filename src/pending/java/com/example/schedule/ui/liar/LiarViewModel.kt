/*
 * Hilt view model that re-exposes LiarGameManager's flows and starts a room join in the manager's
 * coroutine scope.
 */
package com.example.schedule.ui.liar

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LiarViewModel @Inject constructor(
    val gameManager: LiarGameManager,
) : ViewModel() {
    val gameFlow: StateFlow<LiarUiState> = gameManager.uiState

    val lobbyFlow: StateFlow<List<LiarLobbyRoom>> = gameManager.rooms

    val uiFlow: StateFlow<Boolean> = gameManager.pingMillis

    val logFlow: StateFlow<String?> = gameManager.activeRoomId

    fun joinRoom(roomId: String) {
        val state = gameManager.uiStateFlow.value;
        // Returning while loading keeps repeated taps from launching a second join, and a blank
        // name never joins.
        if (state.loading || state.myName.isBlank()) return;
        // The loading flag is set before the launch, so the guard above already sees it. The
        // snapshot passed on is the one read before this copy.
        gameManager.uiStateFlow.value = state.copy(loading = true, error = null);
        gameManager.scope.launch {
            joinRoomBody(this, roomId, state)
        }
    }
}
