/*
 * Keeps one shared, app-wide view of a networked Gomoku-style room session and exposes it as
 * StateFlows for the UI. Each action snapshots the current state, calls GomoApi on an IO
 * coroutine, and writes the result back into uiState, usually through applyRoom. After creating or
 * joining a room, a poll loop fetches the room every second and a ping loop records latency every
 * five seconds. currentRoomId must be set before polling starts, because both the poll loop and
 * applyRoom drop any room whose id does not match it.
 */
package com.example.schedule.ui.game

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class GomoGameManager @Inject constructor(
    private val api: GomoApi,
    @ApplicationContext private val context: Context
) {
    // ── Manager shared state ──
    val prefs by lazy {
        // Opened lazily on first use, which comes from initIdentity. It caches the nick and avatar
        // so that later launches skip the network fetch.
        context.getSharedPreferences("gomo_prefs", Context.MODE_PRIVATE)
    }
    /** Send times of this player's recent chat messages, for GomoViewModel's rate limit. */
    val sentMessageTimes = kotlin.collections.ArrayDeque<Long>()

    // ── Persistent manager-scoped state ──
    val uiState = MutableStateFlow(GomoUiState(false, false, null, "", "", null, GomoRole.NONE, Stone.NONE))
    val uiStateFlow: StateFlow<GomoUiState> = uiState.asStateFlow()
    /**
     * Holds the last value returned by api.ping(). It stays 0 until the ping loop has run once.
     */
    val latency = MutableStateFlow(0)
    val latencyFlow: StateFlow<Int> = latency.asStateFlow()
    val roomList = MutableStateFlow<List<GomoRoom>>(emptyList())
    val roomListFlow: StateFlow<List<GomoRoom>> = roomList.asStateFlow()
    val currentRoomIdState = MutableStateFlow<String?>(null)
    val currentRoomIdStateFlow: StateFlow<String?> = currentRoomIdState.asStateFlow()

    // ── Internal ──
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The handles for the poll and ping loops are kept so that neither loop is started twice.
     * pollJob is also kept so that switching rooms cancels the old poll.
     */
    var pollJob: Job? = null
    private var pollRoomId: String? = null
    private var pingJob: Job? = null
    /**
     * Private copy of the active room id that the poll loop and applyRoom check.
     * currentRoomIdState only mirrors it for observers.
     */
    var currentRoomId: String? = null

    // ── Room actions ──
    fun createRoom(name: String) {
        // The name and avatar are read on the calling thread before launching, so the request uses
        // the identity as it was at call time.
        val s = uiState.value
        scope.launch {
            val trimmed = name.trim()
            api.createRoom(trimmed, s.myName, s.myAvatar).onSuccess { room ->
                currentRoomId = room.roomId
                // The creator always becomes HOST with black stones.
                uiState.value = uiState.value.copy(loading = false, currentRoom = room, myRole = GomoRole.HOST, myStone = Stone.BLACK)
                // currentRoomId is assigned just above so that the new poll loop's condition and
                // applyRoom accept this room.
                startPolling(room.roomId)
                startPingLoop()
                currentRoomIdState.value = room.roomId
            }.onFailure { e ->
                uiState.value = uiState.value.copy(loading = false, error = e.message ?: "\u521b\u5efa\u623f\u95f4\u5931\u8d25")
            }
        }
    }

    fun joinRoom(roomId: String) {
        val s = uiState.value
        scope.launch {
            val trimmed = roomId.trim()
            api.joinRoom(trimmed, s.myName, s.myAvatar).onSuccess { room ->
                currentRoomId = room.roomId
                // A joiner always becomes GUEST with white stones, mirroring createRoom.
                uiState.value = uiState.value.copy(loading = false, currentRoom = room, myRole = GomoRole.GUEST, myStone = Stone.WHITE)
                startPolling(room.roomId)
                startPingLoop()
                currentRoomIdState.value = room.roomId
            }.onFailure { e ->
                uiState.value = uiState.value.copy(loading = false, error = e.message ?: "\u52a0\u5165\u623f\u95f4\u5931\u8d25")
            }
        }
    }

    /** Attach to a room from deep link */
    fun attach(roomId: String) {
        // applyRoom accepts the fetched room only if currentRoomId already equals its id. This
        // call does not set currentRoomId itself.
        scope.launch {
            api.fetchRoom(roomId).onSuccess { applyRoom(it) }
        }
    }

    fun placeStone(room: GomoRoom, x: Int, y: Int) {
        val s = uiState.value
        scope.launch {
            // The server's returned room replaces the local one through applyRoom. A board change
            // shows only after the server accepts the move.
            api.makeMove(room.roomId, s.myName, s.myStone, x, y).onSuccess { applied ->
                applyRoom(applied)
            }.onFailure { e ->
                uiState.value = uiState.value.copy(error = e.message)
            }
        }
    }

    fun undo(room: GomoRoom) {
        val s = uiState.value
        scope.launch {
            api.undoMove(room.roomId, s.myName).onSuccess { applyRoom(it) }.onFailure { e ->
                uiState.value = uiState.value.copy(error = e.message)
            }
        }
    }

    fun resign(room: GomoRoom) {
        val s = uiState.value
        scope.launch {
            api.resign(room.roomId, s.myName).onSuccess { applyRoom(it) }.onFailure { e ->
                uiState.value = uiState.value.copy(error = e.message)
            }
        }
    }

    fun restart(room: GomoRoom) {
        val s = uiState.value
        scope.launch {
            api.restart(room.roomId, s.myName).onSuccess { applyRoom(it) }.onFailure { e ->
                uiState.value = uiState.value.copy(error = e.message)
            }
        }
    }

    fun sendMsg(room: GomoRoom, text: String) {
        val s = uiState.value
        scope.launch {
            api.sendMsg(room.roomId, s.myName, text).onSuccess { updated ->
                // The result is dropped if the player left or switched rooms while the request was
                // in flight.
                if (currentRoomId == room.roomId) uiState.update { st -> st.copy(currentRoom = (st.currentRoom?.takeIf { it.roomId == room.roomId } ?: room).copy(messages = updated)) }
            }.onFailure { e ->
                uiState.value = uiState.value.copy(error = e.message)
            }
        }
    }

    fun refreshRooms() {
        scope.launch {
            api.fetchRooms().onSuccess { rooms ->
                // Hide rooms hosted by the current player
                roomList.value = rooms.filter { it.hostName != uiState.value.myName }
            }
        }
    }

    // ── Polling / ping / apply ──
    fun startPolling(roomId: String) {
        // Calling again for the room already being polled does nothing. Any other call cancels the
        // old loop before starting a new one.
        if (pollJob?.isActive == true && pollRoomId == roomId) return
        pollJob?.cancel()
        pollRoomId = roomId
        pollJob = scope.launch {
            // The loop also ends when currentRoomId moves to another room, even without
            // cancellation. A failed fetch is ignored and retried on the next tick.
            while (isActive && currentRoomId == roomId) {
                api.fetchRoom(roomId)
                    .onSuccess { applyRoom(it) }
                delay(1000L)
            }
        }
    }

    fun applyRoom(room: GomoRoom) {
        // Rooms for any id other than the active one are ignored, which stops late responses from
        // a previous room overwriting the state.
        if (currentRoomId != room.roomId) return
        val existing = uiState.value.currentRoom
        // A room is treated as unchanged when the id, version and status all match, so repeated
        // polls with the same version don't emit new state.
        if (existing != null &&
            existing.roomId == room.roomId &&
            existing.version == room.version &&
            existing.status == room.status) return
        uiState.update { s ->
        // The role comes from matching the player's name against the room's seats. If the name
        // matches neither seat, for example a spectator, the previous role is kept.
        val deducedRole = when {
            room.hostName == s.myName -> GomoRole.HOST
            room.guestName == s.myName -> GomoRole.GUEST
            else -> s.myRole
        }
        // Colour follows role: HOST is BLACK, GUEST is WHITE, and NONE gets no stone.
        val deducedStone = when (deducedRole) {
            GomoRole.HOST -> Stone.BLACK
            GomoRole.GUEST -> Stone.WHITE
            GomoRole.NONE -> Stone.NONE
        }
        s.copy(
            currentRoom = room,
            myRole = deducedRole,
            myStone = deducedStone
        )
        }
    }

    fun initIdentity() {
        val s = uiState.value
        // The method returns early if a name is already set or a fetch is already running, so
        // repeated calls start at most one fetch.
        if (s.myName.isNotBlank() || s.identityLoading) return
        val prefNick = prefs.getString("nick", null).orEmpty()
        val prefAvatar = prefs.getString("avatar", null).orEmpty()
        // Both stored values must be non-blank. A saved nick without an avatar still triggers a
        // fresh fetch.
        if (prefNick.isNotBlank() && prefAvatar.isNotBlank()) {
            uiState.value = s.copy(myName = prefNick, myAvatar = prefAvatar)
            return
        }
        // The loading flag is set before launching, so a second call arriving during the fetch
        // hits the early return.
        uiState.value = s.copy(identityLoading = true)

        scope.launch {
            // The fetched pair is written to prefs before the state is updated, so the next launch
            // reads it from the cache.
            val (nick, avatar) = api.fetchAvatar()
            prefs.edit().putString("nick", nick).putString("avatar", avatar).apply()
            uiState.value = uiState.value.copy(identityLoading = false, myName = nick, myAvatar = avatar)
        }
    }

    fun startPingLoop() {
        // Only one ping loop runs per manager. It is never tied to a room, so it continues after
        // leaving one.
        if (pingJob?.isActive == true) return
        pingJob = scope.launch {
            while (isActive) {
                // Each result overwrites the previous value, so latency always shows the most
                // recent ping.
                latency.value = api.ping()
                delay(5000L)
            }
        }
    }
}
