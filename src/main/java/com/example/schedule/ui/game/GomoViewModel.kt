/*
 * Turns user actions on the game screen into work on the shared GomoGameManager, which holds the
 * UI state flow, the room subscription job and the coroutine scope. Each action reads the current
 * state snapshot and applies local guards such as room status, turn, bounds or a send-rate check.
 * It then launches the manager's matching submit or load call in the manager's scope rather than
 * in viewModelScope. attachRoom must run before the in-room actions have a room to act on, and
 * leaveRoom undoes it. Only avatar loading uses viewModelScope and state kept in this class.
 */
package com.example.schedule.ui.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class GomoViewModel @Inject constructor(
    val gameManager: GomoGameManager,
    private val api: GomoApi
) : ViewModel() {

    val uiState = gameManager.uiStateFlow
    val latencyMs = gameManager.latencyFlow
    val rooms = gameManager.roomListFlow
    val enteredRoomId = gameManager.currentRoomIdStateFlow

    /**
     * Cached avatar list; empty means not loaded yet, which loadAvatars treats as a cue to fetch.
     */
    private val avatars = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    val avatarsFlow = avatars.asStateFlow()

    fun attachRoom(roomId: String) {
        val manager = gameManager
        // Already attached to this room with a live subscription.
        if (manager.currentRoomId == roomId) {
            val job = manager.pollJob
            if (job != null && job.isActive) return
        }
        // Recorded before loading, so the guard above recognises this room on the next call.
        manager.currentRoomId = roomId
        val room = manager.uiState.value.currentRoom
        // Reuse the room already held in state when its id matches; otherwise fetch it
        // asynchronously, while the subscription below starts at once either way.
        if (room == null || room.roomId != roomId) {
            manager.attach(roomId)
        } else {
            manager.applyRoom(room)
        }
        manager.startPolling(roomId)
        manager.startPingLoop()
    }

    fun createRoom(code: String) {
        val manager = gameManager
        val flow = manager.uiState
        val state = flow.value
        // Ignored while another load is running or before a name is known; setting loading here
        // blocks repeated taps for as long as the flag stays set.
        if (!state.loading && state.myName.isNotBlank()) {
            flow.value = state.copy(loading = true, error = null)
            manager.createRoom(code)
        }
    }

    fun joinRoom(roomId: String) {
        val manager = gameManager
        val flow = manager.uiState
        val state = flow.value
        if (!state.loading && state.myName.isNotBlank()) {
            flow.value = state.copy(loading = true, error = null)
            manager.joinRoom(roomId)
        }
    }

    fun leaveRoom() {
        val manager = gameManager
        // Cancelling the job and clearing attachedRoomId means a later attachRoom for the same
        // room starts a fresh subscription instead of returning early.
        manager.pollJob?.cancel()
        manager.pollJob = null
        manager.currentRoomId = null
        val flow = manager.uiState
        flow.value = flow.value.copy(
            error = null,
            currentRoom = null,
            myRole = GomoRole.NONE,
            myStone = Stone.NONE,
        )
    }

    fun loadAvatars() {
        // Fetches only until a non-empty list arrives; an empty reply leaves the cache empty, so
        // the next call fetches again.
        if (avatars.value.isNotEmpty()) return
        viewModelScope.launch {
            avatars.value = api.listAvatars()
        }
    }

    fun placeStone(row: Int, col: Int) {
        val manager = gameManager
        val state = manager.uiState.value
        val room = state.currentRoom ?: return
        if (room.status != RoomStatus.PLAYING) return
        val moves = room.moves
        // Only the side whose stone GomoEngine derives as next from the move list may play.
        if (GomoEngine.currentStone(moves) != state.myStone) return
        val board = GomoEngine.toBoard(moves)
        // 15x15 board; a cell value of 0 means the cell is empty.
        if (row in 0 until 15 && col in 0 until 15 && board[row][col] == 0) {
            manager.placeStone(room, row, col)
        }
    }

    fun refreshRooms() {
        val manager = gameManager
        manager.refreshRooms()
    }

    fun resign() {
        val manager = gameManager
        val state = manager.uiState.value
        val room = state.currentRoom ?: return
        if (room.status == RoomStatus.PLAYING) {
            manager.resign(room)
        }
    }

    fun restart() {
        val manager = gameManager
        val state = manager.uiState.value
        val room = state.currentRoom ?: return
        // Unlike resign and undo, a restart request is sent whatever the room's status.
        manager.restart(room)
    }

    fun sendMessage(text: String) {
        val manager = gameManager
        val flow = manager.uiState
        val state = flow.value
        val room = state.currentRoom
        if (room == null || text.isBlank()) return
        val now = System.currentTimeMillis()
        val sent = manager.sentMessageTimes
        // Keep only the send times from the last 10 seconds.
        while (sent.isNotEmpty() && now - sent.first() > 10000L) {
            sent.removeFirst()
        }
        // At most 8 sends per 10-second window: with sends at 0s through 7s, an attempt at 9s is
        // refused, and one at 10.5s succeeds because the 0s entry has been dropped.
        if (sent.size >= 8) {
            flow.value = state.copy(error = "消息发送太快了，请稍后再试")
            return
        }
        // Only accepted sends are recorded, so refused attempts don't extend the lockout.
        sent.addLast(now)
        manager.sendMsg(room, text)
    }

    fun undo() {
        val manager = gameManager
        val state = manager.uiState.value
        val room = state.currentRoom ?: return
        if (room.status == RoomStatus.PLAYING) {
            manager.undo(room)
        }
    }
}
