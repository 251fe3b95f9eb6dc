/*
 * Runs an online arcade room layered on the gomoku session: creating or joining a room, assigning
 * the host or guest role, polling every 350 ms and exchanging input, with everything exposed
 * through StateFlows. Identity comes from GomoGameManager's UI state: myName (through myName())
 * identifies the player in every room call, and myAvatar is sent along when creating or joining.
 * createRoom and joinRoom set currentRoomId and start the polling loop, and each poll result goes
 * through applyRoomUpdate, which accepts only the current room. The engine is created lazily, by
 * the host when the room moves from WAITING to PLAYING, by the guest when a changed PLAYING room
 * arrives, or by attach. tickCount is bumped whenever engine state is replaced or a stage loads,
 * so observers know to redraw.
 *
 * Maps a game-type string to a new arcade engine, reusing BeatEmUpGame at three difficulty levels
 * for several keys.
 */
package com.example.schedule.ui.arcade

import android.content.Context
import com.example.schedule.ui.arcade.games.ArcadeEngine
import com.example.schedule.ui.arcade.games.BeatEmUpGame
import com.example.schedule.ui.arcade.games.ContraGame
import com.example.schedule.ui.arcade.games.MarioStompGame
import com.example.schedule.ui.arcade.games.SnowBrosGame
import com.example.schedule.ui.arcade.games.TankBattleGame
import com.example.schedule.ui.game.GomoGameManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

@Singleton
class ArcadeGameManager @Inject constructor(
    private val api: ArcadeApi,
    val gomoManager: GomoGameManager,
    @ApplicationContext val context: Context
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and all network work runs
     * on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val messageQueue = ArrayDeque<String>()
    var pollingJob: Job? = null
    private var pollingRoomId: String? = null
    var elapsed = 0f

    val mutableUiState = MutableStateFlow(ArcadeUiState())
    val uiState: StateFlow<ArcadeUiState> = mutableUiState.asStateFlow()

    private val _tickCount = MutableStateFlow(0)
    val tickCount: StateFlow<Int> = _tickCount.asStateFlow()

    var engine: ArcadeEngine? = null
    var localInput = ArcadeInput()
    /**
     * Marked volatile because the polling coroutine reads it on an IO thread, so writes made on
     * other threads must be visible there.
     */
    @Volatile var remoteInput = ArcadeInput()
    val _roomIdFlow = MutableStateFlow<String?>(null)
    val roomIdFlow: StateFlow<String?> = _roomIdFlow.asStateFlow()

    /**
     * Gates both the polling loop and applyRoomUpdate. Pointing it at another room ends an older
     * loop on its next pass.
     */
    var currentRoomId: String? = null

    fun bumpTickCount() { _tickCount.value++ }
    val hasGomoRoom: Boolean get() = gomoManager.uiStateFlow.value.myName.isNotBlank()
    fun myAvatar(): String = gomoManager.uiStateFlow.value.myAvatar
    fun myName(): String = gomoManager.uiStateFlow.value.myName

    fun startPolling(roomId: String) {
        // Calling this again for the same room while a loop is still alive does nothing, so a
        // second start never spawns a duplicate loop.
        if (pollingJob?.isActive == true && pollingRoomId == roomId) return
        pollingJob?.cancel()
        pollingRoomId = roomId
        pollingJob = scope.launch {
            // The loop also stops without being cancelled once currentRoomId names a different
            // room.
            while (isActive && currentRoomId == roomId) {
                api.fetchRoom(roomId).onSuccess { room ->
                    val prevStatus = mutableUiState.value.currentRoom?.status
                    applyRoomUpdate(room)
                    if (room.status == ArcadeStatus.PLAYING) {
                        room.lastInput?.takeIf { it.isNotBlank() }?.let { json ->
                            runCatching {
                                val obj = JSONObject(json)
                                // Missing keys read as false through optBoolean. Malformed JSON is
                                // swallowed by runCatching, and localInput then keeps its previous
                                // value.
                                localInput = ArcadeInput(obj.optBoolean("u"), obj.optBoolean("d"), obj.optBoolean("l"), obj.optBoolean("r"), obj.optBoolean("a"), obj.optBoolean("b"))
                            }
                        }
                        // The guest pushes its input once per poll, so the server sees it at most
                        // every 350 ms. It uses the same u/d/l/r/a/b keys that are parsed above.
                        if (mutableUiState.value.myRole == ArcadeRole.GUEST) {
                            val input = remoteInput
                            api.pushInput(roomId, myName(),
                                JSONObject().apply { put("u",input.up); put("d",input.down); put("l",input.left); put("r",input.right); put("a",input.buttonA); put("b",input.buttonB) }.toString())
                        }
                    }
                    // The engine == null check stops later PLAYING polls from rebuilding the
                    // host's engine.
                    if (prevStatus == ArcadeStatus.WAITING && room.status == ArcadeStatus.PLAYING && mutableUiState.value.myRole == ArcadeRole.HOST && engine == null) {
                        engine = createArcadeEngine(room.gameType)
                        bindEngineCallback(engine)
                    }
                }
                // The delay runs after failed fetches as well, so retries keep the same 350 ms
                // pace.
                delay(350)
            }
        }
    }

    fun applyRoomUpdate(r: ArcadeRoom) {
        // Drops responses for rooms other than the current one, such as a late reply after the
        // user switched rooms.
        if (currentRoomId != r.roomId) return
        val cur = mutableUiState.value.currentRoom
        // Republishes only when the room id, version or status differs, so identical polls emit
        // nothing and do not reload the engine.
        if (cur?.roomId != r.roomId || cur.version != r.version || cur.status != r.status) {
            if (mutableUiState.value.myRole == ArcadeRole.GUEST && r.status == ArcadeStatus.PLAYING) {
                if (engine == null) engine = createArcadeEngine(r.gameType)
                bindEngineCallback(engine)
                // A guest's engine is always overwritten with the server snapshot, while the host
                // keeps its locally running engine.
                r.state?.let { engine!!.loadState(it) }
                bumpTickCount()
            }
            mutableUiState.value = mutableUiState.value.copy(currentRoom = r)
        }
    }

    private fun bindEngineCallback(eng: ArcadeEngine?) {
        if (eng is TankBattleGame) {
            // Only TankBattleGame receives a hook, which bumps tickCount when a stage loads and
            // reads that stage's map from the battlecity assets (null when it is absent).
            eng.stageLoader = { stage ->
                bumpTickCount()
                runCatching {
                    context.assets.open("battlecity/stage-$stage.json").use { it.readBytes().toString(Charsets.UTF_8) }
                }.getOrNull()
            }
        }
    }

    /**
     * Reattaches by id without setting currentRoomId or starting polling. The role comes from
     * matching hostName or guestName against myName, and otherwise the previous role is kept.
     */
    fun attach(roomId: String) {
        scope.launch {
            api.fetchRoom(roomId).onSuccess { r ->
                val role = when {
                    r.hostName == myName() -> ArcadeRole.HOST
                    r.guestName == myName() -> ArcadeRole.GUEST
                    else -> mutableUiState.value.myRole
                }
                mutableUiState.value = mutableUiState.value.copy(currentRoom = r, myRole = role)
                // Builds the engine only if none exists, restoring it from the server state when
                // that state is present.
                if (r.status == ArcadeStatus.PLAYING && engine == null) {
                    engine = createArcadeEngine(r.gameType).also { eng ->
                        bindEngineCallback(eng)
                        r.state?.let { eng.loadState(it) }
                    }
                    bumpTickCount()
                }
            }
        }
    }

    fun createRoom(name: String, gameType: ArcadeGameType) {
        scope.launch {
            api.createRoom(name.trim(), gameType.id, myName(), myAvatar())
                .onSuccess { r ->
                    currentRoomId = r.roomId
                    mutableUiState.value = mutableUiState.value.copy(loading = false, currentRoom = r, myRole = ArcadeRole.HOST)
                    startPolling(r.roomId)
                    // Emitted last, so anyone collecting roomIdFlow finds the state already
                    // holding the room and polling already running.
                    _roomIdFlow.value = r.roomId
                }
                .onFailure { e ->
                    mutableUiState.value = mutableUiState.value.copy(loading = false, error = e.message ?: "创建房间失败")
                }
        }
    }

    fun joinRoom(roomId: String) {
        scope.launch {
            api.joinRoom(roomId.trim(), myName(), myAvatar())
                .onSuccess { r ->
                    currentRoomId = r.roomId
                    mutableUiState.value = mutableUiState.value.copy(loading = false, currentRoom = r, myRole = ArcadeRole.GUEST)
                    startPolling(r.roomId)
                    _roomIdFlow.value = r.roomId
                }
                .onFailure { e ->
                    mutableUiState.value = mutableUiState.value.copy(loading = false, error = e.message ?: "加入房间失败")
                }
        }
    }

    fun refreshRooms(gameType: String) {
        scope.launch {
            api.fetchRooms(gameType).onSuccess { rooms ->
                mutableUiState.value = mutableUiState.value.copy(availableRooms = rooms.filter { it.hostName != myName() })
            }
        }
    }

    /**
     * The returned room passes through applyRoomUpdate, so it is ignored if the user has left that
     * room.
     */
    fun resign(room: ArcadeRoom) { scope.launch { api.resign(room.roomId, myName()).onSuccess { applyRoomUpdate(it) }.onFailure { mutableUiState.value = mutableUiState.value.copy(error = it.message) } } }

    /** 重开本局 */
    fun restart(room: ArcadeRoom) { scope.launch { val eng = engine ?: return@launch; api.restart(room.roomId, myName(), eng.saveState()).onSuccess { applyRoomUpdate(it) }.onFailure { mutableUiState.value = mutableUiState.value.copy(error = it.message) } } }

    /** 发送游戏内消息 */
    fun sendMsg(room: ArcadeRoom, message: String) {
        scope.launch {
            api.sendMsg(room.roomId, myName(), message).onSuccess { messages ->
                val updated = mutableUiState.value.currentRoom?.takeIf { it.roomId == room.roomId }?.copy(messages = messages)
                if (currentRoomId == room.roomId && updated != null) {
                    mutableUiState.value = mutableUiState.value.copy(currentRoom = updated)
                }
            }.onFailure { mutableUiState.value = mutableUiState.value.copy(error = it.message) }
        }
    }

    fun startGame(room: ArcadeRoom) {
        scope.launch {
            // The room starts from the engine's saved state; a host without a running engine (or
            // with a finished one, for a replay) gets a new engine of the room's game first, a
            // tank battle on its first stage.
            val eng = engine?.takeUnless { it.isOver() }
                ?: createArcadeEngine(room.gameType).also { engine = it; bindEngineCallback(it); (it as? TankBattleGame)?.loadStage(1) }
            api.start(room.roomId, myName(), eng.saveState())
                .onSuccess { applyRoomUpdate(it) }
                .onFailure { e -> mutableUiState.value = mutableUiState.value.copy(error = e.message) }
        }
    }

    /** 推送状态到服务器 */
    fun tick(room: ArcadeRoom, playerId: String, input: String?) {
        scope.launch {
            // The server's reply passes through applyRoomUpdate, so a guest reloads its engine
            // from any changed PLAYING state it carries.
            api.pushState(room.roomId, myName(), playerId, input)
                .onSuccess { applyRoomUpdate(it) }
                .onFailure { mutableUiState.value = mutableUiState.value.copy(error = "状态同步失败，正在重试…") }
        }
    }
}

/**
 * Matching is exact and case-sensitive, so "tank" or an empty string falls to the else branch and
 * yields TankBattleGame; a value is always returned, never null, and every call builds a new
 * engine.
 */
fun createArcadeEngine(gameType: String): ArcadeEngine = when (gameType) {
    "DOUBLED" -> BeatEmUpGame(BeatEmUpGame.HARD)
    "TANK" -> TankBattleGame()
    "TMNT" -> BeatEmUpGame(BeatEmUpGame.EASY)
    "MARIO" -> MarioStompGame()
    "DINOSAUR" -> BeatEmUpGame(BeatEmUpGame.MEDIUM)
    "SNOWBROS" -> SnowBrosGame()
    "CONTRA" -> ContraGame()
    else -> TankBattleGame()
}
