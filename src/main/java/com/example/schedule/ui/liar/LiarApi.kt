/*
 * Wraps the HTTP endpoints of a multiplayer liar card-game room server: the lobby list, creating
 * and joining rooms, starting, playing cards, challenging, polling state and chat. Every public
 * suspend function moves to the IO dispatcher and wraps its work in runCatching, so network, HTTP
 * and JSON errors all come back as Result.failure. Requests go through getBody or postJson, which
 * add the stored room token header when given a roomId and turn non-2xx responses into
 * ApiException. createRoom and joinRoom save the token from their response, so they must run
 * before the calls that send a roomId.
 */
package com.example.schedule.ui.liar

import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.ui.game.GomoMsg
import com.example.schedule.util.RoomTokens
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class LiarApi @Inject constructor(val gomoApi: GomoApi) {

    /**
     * Built on first use and then shared by every request on this singleton.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        private val baseUrl = ApiConfig.apiBaseUrl
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

        // Prefers the server's "error" field, falls back to a generic message with the HTTP code
        private fun buildApiException(code: Int, body: String?): GomoApi.ApiException {
            // runCatching absorbs a body that is not JSON, and a missing "error" field gives an
            // empty string, which takeIf drops, so both cases fall back to the generic message
            // carrying the HTTP code.
            val serverError = body?.let { runCatching { JSONObject(it).optString("error") }.getOrNull() }
            return GomoApi.ApiException(
                serverError?.takeIf { it.isNotBlank() } ?: "网络异常（$code），请稍后再试"
            )
        }
    }

    /**
     * Missing fields get defaults, and an unknown or absent status counts as WAITING. Non-object
     * entries in players or log are skipped, but a player without "name" or a state without
     * "roomId" throws JSONException, which fails the whole calling Result.
     */
    private fun parseState(obj: JSONObject): LiarState {
        val status = when (obj.optString("status")) {
            "PLAYING" -> LiarStatus.PLAYING
            "FINISHED" -> LiarStatus.FINISHED
            else -> LiarStatus.WAITING
        }
        val players = obj.optJSONArray("players")?.let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                val p = arr.optJSONObject(i) ?: return@mapNotNull null
                LiarPlayer(
                    name = p.getString("name"),
                    avatar = p.optString("avatar", "🤠"),
                    lives = p.optInt("lives", 2),
                    handCount = p.optInt("handCount", 0),
                    hand = p.optJSONArray("hand")?.let { h ->
                        (0 until h.length()).map { h.getString(it) }
                    } ?: emptyList(),
                    eliminated = p.optBoolean("eliminated", false)
                )
            }
        } ?: emptyList()
        val log = obj.optJSONArray("log")?.let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                val e = arr.optJSONObject(i) ?: return@mapNotNull null
                LiarLogEntry(ts = e.optLong("ts", 0L), text = e.optString("text", ""))
            }
        } ?: emptyList()
        // Blank optional strings become null, so callers only need a null check for "no table
        // card", "no current player" or "no winner".
        return LiarState(
            roomId = obj.getString("roomId"), status = status,
            version = obj.optInt("version", 1), roundNo = obj.optInt("roundNo", 0),
            tableCard = obj.optString("tableCard", null)?.takeIf { it.isNotBlank() && !obj.isNull("tableCard") },
            currentPlayer = obj.optString("currentPlayer", null)?.takeIf { it.isNotBlank() && !obj.isNull("currentPlayer") },
            lastPlayPlayer = obj.optString("lastPlayPlayer", null)?.takeIf { it.isNotBlank() && !obj.isNull("lastPlayPlayer") },
            lastPlayCount = obj.optInt("lastPlayCount", 0),
            players = players, log = log,
            winner = obj.optString("winner", null)?.takeIf { it.isNotBlank() && !obj.isNull("winner") },
            messages = gomoApi.parseMessages(obj.optJSONArray("messages"))
        )
    }

    /**
     * The body is read before the status check so an error response can still supply its server
     * message; use closes the response on every path.
     */
    private fun getBody(url: String, roomId: String?): String {
        val b = Request.Builder().url(url)
        // Attach the stored room token header, if one exists for this room
        roomId?.let { RoomTokens.getRoomTokenHeader(it)?.let { p -> b.header(p.first, p.second) } }
        b.get()
        // execute blocks the calling thread, which is why every caller first switches to
        // Dispatchers.IO.
        return client.newCall(b.build()).execute().use { r ->
            val raw = r.body?.string()
            // A success status with no body throws instead of returning an empty string.
            if (!r.isSuccessful) throw buildApiException(r.code, raw)
            raw ?: throw GomoApi.ApiException("服务器返回空响应")
        }
    }

    private fun postJson(url: String, roomId: String?, body: JSONObject): JSONObject {
        val b = Request.Builder().url(url)
        roomId?.let { RoomTokens.getRoomTokenHeader(it)?.let { p -> b.header(p.first, p.second) } }
        b.header("Content-Type", "application/json")
        b.method("POST", body.toString().toRequestBody(jsonMediaType))
        return client.newCall(b.build()).execute().use { r ->
            val raw = r.body?.string()
            if (!r.isSuccessful) throw buildApiException(r.code, raw)
            // A successful body that is not a JSON object throws JSONException here, which the
            // caller's runCatching captures.
            JSONObject(raw ?: throw GomoApi.ApiException("服务器返回空响应"))
        }
    }

    suspend fun fetchRooms(): Result<List<LiarLobbyRoom>> = withContext(Dispatchers.IO) {
        runCatching {
            // The lobby endpoint returns a top-level array and needs no room token.
            val arr = JSONArray(getBody("$baseUrl/liar/rooms", null))
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                LiarLobbyRoom(
                    roomId = o.getString("roomId"),
                    hostName = o.optString("hostName", ""),
                    hostAvatar = o.optString("hostAvatar", "🤠"),
                    playerCount = o.optInt("playerCount", 1),
                    createdAt = o.optLong("createdAt", 0L)
                )
            }
        }
    }

    suspend fun createRoom(code: String, hostName: String, hostAvatar: String, maxPlayers: Int): Result<LiarState> =
        withContext(Dispatchers.IO) {
            runCatching {
                val obj = postJson("$baseUrl/liar/room/create", null, JSONObject().apply {
                    put("code", code); put("hostName", hostName)
                    put("hostAvatar", hostAvatar); put("maxPlayers", maxPlayers)
                })
                // The token is stored under the roomId read from the response, because the client
                // has no room id until the server assigns one.
                RoomTokens.storeRoomToken(obj.optString("roomId"), obj)
                parseState(obj)
            }
        }

    suspend fun joinRoom(roomId: String, playerName: String, avatar: String): Result<LiarState> =
        withContext(Dispatchers.IO) {
            runCatching {
                // This call passes a null roomId because no token exists for this room until this
                // response is stored.
                val obj = postJson("$baseUrl/liar/room/$roomId/join", null,
                    JSONObject().apply { put("player", playerName); put("avatar", avatar) })
                RoomTokens.storeRoomToken(roomId, obj)
                parseState(obj)
            }
        }

    suspend fun startGame(roomId: String, playerName: String): Result<LiarState> =
        withContext(Dispatchers.IO) {
            runCatching {
                // From here on, calls send the roomId so the token saved by createRoom or joinRoom
                // goes with the request.
                val obj = postJson("$baseUrl/liar/room/$roomId/start", roomId, JSONObject().put("player", playerName))
                parseState(obj)
            }
        }

    suspend fun fetchState(roomId: String, player: String?): Result<LiarState> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Blank or missing player names send no query parameter
                val p = player.takeIf { !it.isNullOrBlank() }
                    ?.let { "?player=" + URLEncoder.encode(it, "UTF-8") } ?: ""
                parseState(JSONObject(getBody("$baseUrl/liar/room/$roomId$p", roomId)))
            }
        }

    suspend fun play(roomId: String, playerName: String, cardIndices: List<Int>): Result<LiarState> =
        withContext(Dispatchers.IO) {
            runCatching {
                val obj = postJson("$baseUrl/liar/room/$roomId/play", roomId, JSONObject().apply {
                    put("player", playerName)
                    // The indices go to the server as a JSON array in list order, for example [0,
                    // 2] for two cards of the sender's hand.
                    put("indices", JSONArray(cardIndices))
                })
                parseState(obj)
            }
        }

    suspend fun challenge(roomId: String, playerName: String): Result<LiarState> =
        withContext(Dispatchers.IO) {
            runCatching {
                val obj = postJson("$baseUrl/liar/room/$roomId/challenge", roomId,
                    JSONObject().put("player", playerName))
                parseState(obj)
            }
        }

    suspend fun sendMsg(roomId: String, playerName: String, text: String): Result<List<GomoMsg>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val obj = postJson("$baseUrl/liar/room/$roomId/msg", roomId, JSONObject().apply {
                    put("player", playerName); put("text", text)
                })
                // The chat endpoint's reply is parsed only for its message list, and the rest of
                // the game state is not returned.
                gomoApi.parseMessages(obj.optJSONArray("messages"))
            }
        }
}
