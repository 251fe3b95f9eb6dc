/*
 * Exposes the game manager's state flows to the UI and forwards network calls to the arcade API,
 * adding the local player's name and avatar from the manager where creating or joining a room needs
 * them. The manager owns the room, engine, input and UI state, and resetGame writes those fields
 * directly.
 */
package com.example.schedule.ui.arcade

import androidx.lifecycle.ViewModel
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.example.schedule.ui.arcade.games.ArcadeEngine
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ArcadeViewModel — thin ViewModel delegating to ArcadeGameManager and ArcadeApi.
 */
class ArcadeViewModel @Inject constructor(
    val gameManager: ArcadeGameManager,
    private val api: ArcadeApi,
) : ViewModel() {

    val uiState: StateFlow<ArcadeUiState> = gameManager.uiState
    val roomId = gameManager.roomIdFlow
    val frames = gameManager.tickCount

    // Remote input state of the gomo manager
    val gomoRemoteInput = gameManager.remoteInput

    /**
     * This is a getter, so each read returns the manager's current engine, which is null after
     * resetGame.
     */
    val engine: ArcadeEngine?
        get() = gameManager.engine

    val myAvatar: String get() = gameManager.myAvatar()

    /**
     * The player's name and avatar are read from the manager on every call rather than cached here.
     */
    suspend fun apiCreateRoom(game: String, name: String) =
        api.createRoom(game, name, gameManager.myName(), gameManager.myAvatar())

    suspend fun apiDownloadNesLib(
        dirName: String, destDir: File,
        onProgress: (Int) -> Unit,
    ) = api.downloadNesLib(dirName, destDir, onProgress)

    suspend fun apiFetchNesLib() = api.fetchNesLib()

    suspend fun apiFetchRoom(roomId: String) = api.fetchRoom(roomId)

    suspend fun apiJoinRoom(roomId: String) =
        api.joinRoom(roomId, gameManager.myName(), gameManager.myAvatar())

    suspend fun apiPushInput(roomId: String, player: String, input: String) =
        api.pushInput(roomId, player, input)

    suspend fun apiPushState(roomId: String, player: String, state: String) =
        api.pushState(roomId, player, state, null)

    /** Sends a chat message in the background; the result is ignored. */
    fun apiSendMsg(roomId: String, player: String, text: String) {
        // The send runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
        // its result never reaches the caller.
        viewModelScope.launch {
            api.sendMsg(roomId, player, text)
        }
    }

    suspend fun apiStart(roomId: String, player: String, game: String) =
        api.start(roomId, player, game)

    /** The gomoku server's round-trip time, shown in the lobby's badge. */
    val latencyMs: StateFlow<Int> = gameManager.gomoManager.latencyFlow

    /** The route of the room just created or joined, empty until there is one. */
    val roomRoute: StateFlow<String> = gameManager.roomIdFlow
        .map { id -> id?.let { "arcadeGame/$it" }.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** Clears the room to open once the lobby has navigated to it. */
    fun onNavigated() {
        gameManager._roomIdFlow.value = null
    }

    /** The game type picked last time, if any. */
    fun restoreSelection(): ArcadeGameType? =
        ArcadeGameType.fromId(gameManager.context.getSharedPreferences("arcade_prefs", Context.MODE_PRIVATE).getString("last_game", null))

    /** Remembers [type] and lists its waiting rooms. */
    fun selectGame(type: ArcadeGameType) {
        gameManager.context.getSharedPreferences("arcade_prefs", Context.MODE_PRIVATE).edit().putString("last_game", type.id).apply()
        gameManager.refreshRooms(type.id)
    }

    /** Starts (or, once finished, restarts) the current room's game as its host. */
    fun startGame() {
        uiState.value.currentRoom?.let { gameManager.startGame(it) }
    }

    /** Join a room by ID. */
    fun joinRoom(roomId: String) {
        gameManager.joinRoom(roomId)
    }

    /** Reset to idle: cancel polling, drop the engine and clear the input and UI state. */
    fun resetGame() {
        gameManager.pollingJob?.cancel()
        gameManager.pollingJob = null
        gameManager.currentRoomId = null
        gameManager.engine = null
        gameManager.localInput = ArcadeInput()
        // The fresh state goes through the flow that uiState exposes, so collectors see the reset.
        gameManager.mutableUiState.value = ArcadeUiState()
    }
}
