/*
 * Keeps the client-side state of one liar card-game room and drives it through LiarApi. Callers
 * create, join or attach to a room, then start, play, challenge or chat, and each server reply or
 * poll result is merged into uiState through applyRoomState. Name and avatar are copied from
 * gomoManager's uiState, and actions asked for before a name exists wait in pendingQueue until
 * ensureIdentity reports ready. currentRoomId gates state writes, so replies for any other room
 * are dropped. The one-second poll and five-second ping share an IO scope on a SupervisorJob, so
 * one failing coroutine does not cancel the others.
 */
package com.example.schedule.ui.liar

import com.example.schedule.ui.game.GomoGameManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Singleton
class LiarGameManager @Inject constructor(
    val api: LiarApi,
    val gomoManager: GomoGameManager
) {
    /**
     * Holds the room, role, loading flag, error and identity, and is always replaced whole through
     * copy so collectors see each change.
     */
    val uiState = MutableStateFlow(LiarUiState())

    /**
     * Stays 0 until the first ping result arrives.
     */
    private val _pingMillis = MutableStateFlow(0)
    val pingMillis: StateFlow<Int> = _pingMillis.asStateFlow()

    /**
     * Filled by refreshRooms with rooms whose hostName differs from my name.
     */
    private val _rooms = MutableStateFlow<List<LiarLobbyRoom>>(emptyList())
    val rooms: StateFlow<List<LiarLobbyRoom>> = _rooms.asStateFlow()

    /** The room just created or joined, for the hub to open; the hub clears it once it has. */
    val autoNavigateRoom = MutableStateFlow<String?>(null)
    val activeRoomId: StateFlow<String?> = autoNavigateRoom.asStateFlow()

    private val managerJob = kotlinx.coroutines.SupervisorJob()
    private val managerScope = kotlinx.coroutines.CoroutineScope(managerJob + kotlinx.coroutines.Dispatchers.IO)

    var pollingJob: kotlinx.coroutines.Job? = null
    private var pollingRoomId: String? = null
    private var pingJob: kotlinx.coroutines.Job? = null
    /**
     * Set only when create or join succeeds, and read by the polling loop and applyRoomState to
     * decide whether a result still applies.
     */
    var currentRoomId: String? = null
    /**
     * Deferred calls, replayed in FIFO order by flushPendingSuspend.
     */
    private val pendingQueue = ArrayDeque<suspend () -> Unit>()

    fun startPingLoop() {
        // A second create or join reuses the running loop instead of starting another.
        if (pingJob?.isActive == true) return
        pingJob = managerScope.launch {
            while (isActive) {
                _pingMillis.value = api.gomoApi.ping()
                delay(5_000)
            }
        }
    }

    /**
     * 直接借用五子棋 manager 的名字和头像，就绪后调用 onReady；
     * 未就绪时最多轮询 40 次，每次间隔 200ms。
     */
    fun ensureIdentity(onReady: () -> Unit = {}) {
        // If the name is already loaded, identity is copied and onReady runs at once on the
        // caller's thread.
        val gomoState = gomoManager.uiState.value
        if (gomoState.myName.isNotBlank()) {
            uiState.value = uiState.value.copy(myName = gomoState.myName, myAvatar = gomoState.myAvatar)
            onReady()
            return
        }
        // Otherwise the manager polls: 40 checks 200 ms apart wait about 8000 ms before the error
        // is set, and onReady then runs on the IO scope.
        gomoManager.initIdentity()
        managerScope.launch {
            repeat(40) {
                val s = gomoManager.uiState.value
                if (s.myName.isNotBlank()) {
                    uiState.value = uiState.value.copy(myName = s.myName, myAvatar = s.myAvatar)
                    onReady()
                    return@launch
                }
                delay(200)
            }
            uiState.value = uiState.value.copy(error = "身份加载失败，请退出重进")
        }
    }

    private fun flushPending() {
        // Each replayed call reads uiState again, now with a name, so it goes ahead instead of
        // queuing itself again.
        managerScope.launch { flushPendingSuspend() }
    }

    private suspend fun flushPendingSuspend() {
        while (true) {
            val next = synchronized(pendingQueue) { pendingQueue.removeFirstOrNull() } ?: break
            next.invoke()
        }
    }

    fun refreshRooms() {
        managerScope.launch {
            // On failure the previous list stays in place.
            api.fetchRooms().onSuccess { list ->
                _rooms.value = list.filter { it.hostName != uiState.value.myName }
            }
        }
    }

    fun createRoom(name: String, maxPlayers: Int) {
        val s = uiState.value
        // s is captured before the launch, so the request uses the name and avatar seen at call
        // time.
        if (s.myName.isBlank()) { synchronized(pendingQueue) { pendingQueue.addLast { createRoom(name, maxPlayers) } }; ensureIdentity { flushPending() }; return }
        uiState.value = uiState.value.copy(loading = true, error = null)
        managerScope.launch {
            api.createRoom(name.trim(), s.myName, s.myAvatar, maxPlayers).fold(
                onSuccess = { room ->
                    currentRoomId = room.roomId
                    uiState.value = uiState.value.copy(current = room, myRole = LiarRole.HOST, loading = false)
                    val id = room.roomId; startPolling(id); startPingLoop(); autoNavigateRoom.value = id
                },
                onFailure = { e -> uiState.value = uiState.value.copy(error = e.message, loading = false) }
            )
        }
    }

    /**
     * Follows the same flow as createRoom, but the role becomes GUEST and roomId is trimmed.
     */
    fun joinRoom(roomId: String) {
        val s = uiState.value
        if (s.myName.isBlank()) { synchronized(pendingQueue) { pendingQueue.addLast { joinRoom(roomId) } }; ensureIdentity { flushPending() }; return }
        uiState.value = uiState.value.copy(loading = true, error = null)
        managerScope.launch {
            api.joinRoom(roomId.trim(), s.myName, s.myAvatar).fold(
                onSuccess = { room ->
                    currentRoomId = room.roomId
                    uiState.value = uiState.value.copy(current = room, myRole = LiarRole.GUEST, loading = false)
                    val id = room.roomId; startPolling(id); startPingLoop(); autoNavigateRoom.value = id
                },
                onFailure = { e -> uiState.value = uiState.value.copy(error = e.message, loading = false) }
            )
        }
    }

    /**
     * Binds to a room without joining it and infers the role from player order: with players [A,
     * B] and my name B, the role is GUEST. It sets neither currentRoomId nor polling.
     */
    fun attach(roomId: String) {
        managerScope.launch {
            // A blank name is sent as null.
            api.fetchState(roomId, gomoManager.uiState.value.myName.ifBlank { null }).onSuccess { state ->
                val role = when {
                    state.players.firstOrNull()?.name == gomoManager.uiState.value.myName -> LiarRole.HOST
                    state.players.any { it.name == gomoManager.uiState.value.myName } -> LiarRole.GUEST
                    else -> LiarRole.NONE
                }
                uiState.value = uiState.value.copy(current = state, myRole = role)
            }
        }
    }

    fun startGame() {
        // Does nothing when no room is loaded, and a success that arrives after currentRoomId has
        // moved on is dropped in applyRoomState.
        val state = uiState.value.current ?: return
        val name = uiState.value.myName
        managerScope.launch {
            api.startGame(state.roomId, name).fold(
                onSuccess = { updated -> applyRoomState(updated) },
                onFailure = { uiState.value = uiState.value.copy(error = it.message) }
            )
        }
    }

    /** 选牌并打出 */
    fun play(cards: List<Int>) {
        val state = uiState.value.current ?: return
        val name = uiState.value.myName
        managerScope.launch {
            api.play(state.roomId, name, cards).fold(
                onSuccess = { updated -> applyRoomState(updated) },
                onFailure = { uiState.value = uiState.value.copy(error = it.message) }
            )
        }
    }

    /** 喊破 */
    fun challenge() {
        val state = uiState.value.current ?: return
        val name = uiState.value.myName
        managerScope.launch {
            api.challenge(state.roomId, name).fold(
                onSuccess = { updated -> applyRoomState(updated) },
                onFailure = { uiState.value = uiState.value.copy(error = it.message) }
            )
        }
    }

    fun sendMsg(text: String) {
        val state = uiState.value.current ?: return
        val name = uiState.value.myName
        managerScope.launch {
            // The reply carries only messages, so they are merged into the latest state held when
            // the reply arrives, keeping its version.
            api.sendMsg(state.roomId, name, text).fold(
                onSuccess = { messages ->
                    val cur = uiState.value.current
                    if (currentRoomId == state.roomId && cur != null && cur.roomId == state.roomId) {
                        uiState.value = uiState.value.copy(current = cur.copy(messages = messages))
                    }
                },
                onFailure = { uiState.value = uiState.value.copy(error = it.message) }
            )
        }
    }

    fun startPolling(roomId: String) {
        // Returns early only when a loop is already running for this same room. In every other
        // case the old loop is cancelled and replaced.
        if (pollingJob?.isActive == true && pollingRoomId == roomId) return
        pollingJob?.cancel()
        pollingRoomId = roomId
        pollingJob = managerScope.launch {
            while (isActive) {
                // The loop also ends by itself once currentRoomId points to another room.
                if (currentRoomId != roomId) break
                // A failed fetch is skipped, and the next try comes after one second.
                api.fetchState(roomId, gomoManager.uiState.value.myName.ifBlank { null }).onSuccess { applyRoomState(it) }
                delay(1_000)
            }
        }
    }

    private fun applyRoomState(updated: LiarState) {
        if (currentRoomId != updated.roomId) return
        val cur = uiState.value.current
        // Writes only when the room, version, status or messages differ: version 5 again with the
        // same status and messages writes nothing.
        if (cur == null || cur.roomId != updated.roomId || cur.version != updated.version ||
            cur.status != updated.status || cur.messages != updated.messages) {
            uiState.value = uiState.value.copy(current = updated)
        }
    }
}
