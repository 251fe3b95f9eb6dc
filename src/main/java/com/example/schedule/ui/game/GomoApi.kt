/*
 * Wraps the HTTP endpoints of a two-player stone-placing game server for avatars, rooms, moves,
 * chat and latency checks. Every public call moves to Dispatchers.IO and wraps its work in
 * runCatching, so network, HTTP-status and JSON errors come back as a failed Result or a fallback
 * value instead of being thrown. Requests go through get and postJson, which add a per-room header
 * from RoomTokens when given a room id. Responses are turned into GomoRoom and GomoMsg by
 * parseRoom and parseMessages. createRoom and joinRoom store the token data that later in-room
 * calls look up by room id.
 */
package com.example.schedule.ui.game

import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.util.RoomTokens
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
import java.net.URLEncoder

/**
 * One shared instance, so the two lazily built clients are created at most once.
 */
@Singleton
class GomoApi @Inject constructor() {

    /**
     * Carries the user-facing text from toApiException or the empty-body check; callers see it as
     * the failure inside a Result.
     */
    class ApiException(message: String) : Exception(message)

    companion object {
        /**
         * Read once when the companion is first initialised, and every endpoint URL is built from
         * it.
         */
        val baseUrl: String = ApiConfig.getGomoUrl()
        val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * 10-second read timeout for all game requests; built on first use.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
    }
    // 延迟测试用短超时，不复用主客户端
    val pingClient: OkHttpClient by lazy {
        OkHttpClient.Builder().readTimeout(3, TimeUnit.SECONDS).build()
    }

    // ==================== Avatar ====================

    // 随机头像，名称后附四位随机数；失败返回默认值
    suspend fun fetchAvatar(): Pair<String, String> = withContext(Dispatchers.IO) {
        // Any failure ends in the default pair. The suffix range 1000..9999 is inclusive, so "Fox"
        // becomes something like "Fox4821".
        runCatching {
            val (name, url) = fetchRandomAvatar()
            (name + (1000..9999).random()) to url
        }.getOrDefault("棋手" to "♟️")
    }

    // 返回 (name, url)
    suspend fun listAvatars(): List<Pair<String, String>> = withContext(Dispatchers.IO) {
        runCatching {
            val arr = JSONArray(get("$baseUrl/campus/avatars"))
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // URLEncoder uses form encoding, which turns a space into "+"; a path takes "%20",
                // so a file name like "a b.png" becomes "a%20b.png".
                val encoded = URLEncoder.encode(o.getString("filename"), "UTF-8").replace("+", "%20")
                o.getString("name") to "$baseUrl/campus/avatars/$encoded"
            }
        }.getOrDefault(emptyList())
    }

    // ==================== Room ====================

    suspend fun fetchRooms(): Result<List<GomoRoom>> = withContext(Dispatchers.IO) {
        // Because getJSONObject and parseRoom throw, one malformed room fails the whole list.
        runCatching {
            val arr = JSONArray(get("$baseUrl/gomo/rooms"))
            (0 until arr.length()).map { i -> parseRoom(arr.getJSONObject(i)) }
        }
    }

    suspend fun fetchRoom(roomId: String): Result<GomoRoom> = withContext(Dispatchers.IO) {
        // The room id is also the key for the token-header lookup.
        runCatching { parseRoom(JSONObject(get("$baseUrl/gomo/room/$roomId", roomId))) }
    }

    suspend fun createRoom(code: String, hostName: String, hostAvatar: String): Result<GomoRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                val body = JSONObject().apply {
                    put("code", code)
                    put("hostName", hostName)
                    put("hostAvatar", hostAvatar)
                }
                val json = postJson("$baseUrl/gomo/room/create", body = body)
                // The id is taken from the response because the request carries none; optString
                // gives an empty string if it is absent.
                val roomId = json.optString("roomId")
                // Stored before parsing, so the token data is kept even if parseRoom then throws.
                RoomTokens.storeRoomToken(roomId, json)
                parseRoom(json)
            }
        }

    suspend fun joinRoom(roomId: String, guestName: String, guestAvatar: String): Result<GomoRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                val body = JSONObject().apply {
                    put("guestName", guestName)
                    put("guestAvatar", guestAvatar)
                }
                // No token key is passed here, unlike the in-room calls that follow.
                val json = postJson("$baseUrl/gomo/room/$roomId/join", body = body)
                RoomTokens.storeRoomToken(roomId, json)
                parseRoom(json)
            }
        }

    suspend fun makeMove(roomId: String, player: String, stone: Stone, row: Int, col: Int): Result<GomoRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                val body = JSONObject().apply {
                    put("player", player)
                    put("stone", stone.value)
                    put("row", row)
                    put("col", col)
                }
                // The reply is parsed as a full room, so the caller gets the updated moves, clocks
                // and turn rather than a bare acknowledgement.
                parseRoom(postJson("$baseUrl/gomo/room/$roomId/move", roomId, body))
            }
        }

    suspend fun undoMove(roomId: String, player: String): Result<GomoRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                parseRoom(postJson("$baseUrl/gomo/room/$roomId/undo", roomId,
                    JSONObject().put("player", player)))
            }
        }

    suspend fun restart(roomId: String, player: String): Result<GomoRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                val json = postJson("$baseUrl/gomo/room/$roomId/restart", roomId, JSONObject().put("player", player))
                parseRoom(json)
            }
        }

    suspend fun resign(roomId: String, player: String): Result<GomoRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                parseRoom(postJson("$baseUrl/gomo/room/$roomId/resign", roomId, JSONObject().put("player", player)))
            }
        }

    suspend fun sendMsg(roomId: String, player: String, text: String): Result<List<GomoMsg>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val json = postJson("$baseUrl/gomo/room/$roomId/msg", roomId,
                    JSONObject().apply { put("player", player); put("text", text) })
                // Only the message list is read back; a missing array yields an empty list.
                parseMessages(json.optJSONArray("messages"))
            }
        }

    // ==================== 延迟 ====================

    // 返回往返延迟（ms），失败返回 -1
    suspend fun ping(): Int = withContext(Dispatchers.IO) {
        runCatching {
            val t = System.currentTimeMillis()
            // Any HTTP status counts as a reply. Elapsed time runs until execute returns the
            // response, and use closes it without reading the body. A timeout or connection error
            // yields -1.
            pingClient.newCall(Request.Builder().url("$baseUrl/gomo/ping").get().build()).execute()
                .use { System.currentTimeMillis() - t }
        }.getOrDefault(-1L).toInt()
    }

    // ==================== Internal ====================

    private fun get(url: String, token: String? = null): String {
        val req = Request.Builder().url(url).apply {
            // No header is added when the token is null or RoomTokens returns null for it; the
            // pair is header name to value.
            token?.let { RoomTokens.getRoomTokenHeader(it) }?.let { header(it.first, it.second) }
        }.get().build()
        client.newCall(req).execute().use { resp ->
            val body = resp.body?.string()
            if (!resp.isSuccessful) throw toApiException(resp.code, body)
            return body ?: throw ApiException("服务器返回空响应")
        }
    }

    private fun postJson(url: String, token: String? = null, body: JSONObject): JSONObject {
        val req = Request.Builder().url(url).apply {
            token?.let { RoomTokens.getRoomTokenHeader(it) }?.let { header(it.first, it.second) }
        }
            .header("Content-Type", "application/json")
            .method("POST", body.toString().toRequestBody(jsonMediaType))
            .build()
        client.newCall(req).execute().use { resp ->
            val bodyStr = resp.body?.string()
            if (!resp.isSuccessful) throw toApiException(resp.code, bodyStr)
            // A success body that is not JSON throws JSONException, which the caller's runCatching
            // turns into a failure.
            return JSONObject(bodyStr ?: throw ApiException("服务器返回空响应"))
        }
    }

    // ==================== Helpers ====================

    internal fun parseMessages(arr: JSONArray?): List<GomoMsg> {
        if (arr == null) return emptyList()
        return (0 until arr.length()).mapNotNull { i ->
            val o = arr.optJSONObject(i) ?: return@mapNotNull null
            GomoMsg(o.optString("player", ""), o.optString("text", ""), o.optLong("ts", 0))
        }
    }

    private fun parseRoom(obj: JSONObject): GomoRoom {
        // An absent moves array leaves the board empty.
        val movesArr = obj.optJSONArray("moves")
        val moves = mutableListOf<GomoMove>()
        movesArr?.let {
            for (i in 0 until it.length()) {
                val m = it.getJSONObject(i)
                val player = m.getString("player")
                // An unknown stone code becomes Stone.NONE. Player, stone, row and col are
                // required, and getString or getInt throws if one is missing.
                val stone = Stone.entries.firstOrNull { s -> s.value == m.getInt("stone") } ?: Stone.NONE
                val row = m.getInt("row")
                val col = m.getInt("col")
                val ts = m.optLong("timestamp", 0L)
                moves.add(GomoMove(player, stone, row, col, ts))
            }
        }
        // roomId is required. A missing or unknown status becomes WAITING. Blank guest names,
        // avatars and winner become null. finishedAt and lastMoveAt are checked with has and
        // isNull, so an absent value or a JSON null gives Kotlin null rather than 0. Missing
        // clocks default to 10 * 60_000 = 600,000 ms each.
        return GomoRoom(
            roomId = obj.getString("roomId"),
            status = when (obj.optString("status")) {
                "PLAYING" -> RoomStatus.PLAYING
                "FINISHED" -> RoomStatus.FINISHED
                else -> RoomStatus.WAITING
            },
            version = obj.optInt("version", 1),
            hostName = obj.optString("hostName", ""),
            hostAvatar = obj.optString("hostAvatar", "♟️"),
            guestName = if (obj.isNull("guestName")) null else obj.optString("guestName").ifBlank { null },
            guestAvatar = if (obj.isNull("guestAvatar")) null else obj.optString("guestAvatar").ifBlank { null },
            moves = moves,
            messages = parseMessages(obj.optJSONArray("messages")),
            winner = if (obj.isNull("winner")) null else obj.optString("winner").ifBlank { null },
            createdAt = obj.optLong("createdAt", 0),
            finishedAt = if (obj.has("finishedAt") && !obj.isNull("finishedAt")) obj.getLong("finishedAt") else null,
            lastMoveAt = if (obj.has("lastMoveAt") && !obj.isNull("lastMoveAt")) obj.getLong("lastMoveAt") else null,
            clockBlackMs = obj.optLong("clockBlackMs", 10 * 60_000L),
            clockWhiteMs = obj.optLong("clockWhiteMs", 10 * 60_000L),
            turnStartedAt = obj.optLong("turnStartedAt", 0L),
            turnStone = obj.optInt("turnStone", 1)
        )
    }

    private suspend fun fetchRandomAvatar(): Pair<String, String> {
        val avatars = listAvatars()
        // Also covers a failed request, because listAvatars returns an empty list on failure.
        return if (avatars.isEmpty()) "棋手" to "♟️" else avatars.random()
    }

    private fun toApiException(code: Int, body: String?): ApiException {
        // A body without an error field gives an empty string, and a body that is not JSON gives
        // null. Both fall through to the generic text with the status code, for example 503.
        val msg = body?.let { runCatching { JSONObject(it).optString("error") }.getOrNull() }
        return ApiException(msg?.takeIf { it.isNotBlank() } ?: "网络异常（$code），请稍后再试")
    }
}
