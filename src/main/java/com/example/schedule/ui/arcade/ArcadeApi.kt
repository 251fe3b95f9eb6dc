/*
 * Wraps the arcade backend's HTTP endpoints as suspend functions. Each one runs blocking OkHttp
 * calls on the IO dispatcher and folds any thrown error into a Result. Room calls build a JSON
 * body, send it through postJson or getText, and turn the reply into an ArcadeRoom with parseRoom.
 * createRoom and joinRoom pass the raw reply to RoomTokens, so later per-room calls can attach the
 * header RoomTokens returns for that roomId. Non-2xx replies become ApiException, and the NES
 * library calls fetch a JSON list and stream a file to disk with percentage progress.
 */
package com.example.schedule.ui.arcade

import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.ui.game.GomoMsg
import com.example.schedule.util.RoomTokens
import java.io.File
import java.io.FileOutputStream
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

/**
 * 游戏厅后端 API 客户端。
 *
 * 房间凭证通过 RoomTokens 管理，不同游戏由 ArcadeRoom.gameType 区分。
 */
@Singleton
class ArcadeApi @Inject constructor() {

    companion object {
        private val BASE = ApiConfig.ARCADE_BASE_URL
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * A null array gives an empty list. Entries that are not objects are skipped, and missing
         * fields default to empty strings and ts 0, so one bad entry never fails the whole list.
         */
        private fun parseMessages(arr: JSONArray?): List<GomoMsg> {
            if (arr == null) return emptyList()
            val out = mutableListOf<GomoMsg>()
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                out.add(
                    GomoMsg(
                        player = o.optString("player", ""),
                        text = o.optString("text", ""),
                        timestamp = o.optLong("ts", 0)
                    )
                )
            }
            return out
        }

        private fun parseRoom(json: JSONObject): ArcadeRoom {
            val statusStr = json.optString("status")
            // Any status other than PLAYING or FINISHED, including an absent field, maps to
            // WAITING.
            val status = when (statusStr) {
                "PLAYING" -> ArcadeStatus.PLAYING
                "FINISHED" -> ArcadeStatus.FINISHED
                else -> ArcadeStatus.WAITING
            }
            // roomId is read with getString, so a reply without it throws, and the callers'
            // runCatching turns that into a failed Result. optString yields "" for absent keys and
            // "null" for a JSON null, so the optional fields map absent, null and blank values to
            // null. gameType defaults to TANK and version defaults to 1.
            return ArcadeRoom(
                roomId = json.getString("roomId"),
                gameType = json.optString("gameType", "TANK"),
                status = status,
                version = json.optInt("version", 1),
                hostName = json.optString("hostName", ""),
                hostAvatar = json.optString("hostAvatar", ""),
                guestName = json.optString("guestName").takeIf { it.isNotBlank() && !json.isNull("guestName") }
                    .let { if (it.isNullOrBlank()) null else it },
                guestAvatar = json.optString("guestAvatar").takeIf { it.isNotBlank() && !json.isNull("guestAvatar") }
                    .let { if (it.isNullOrBlank()) null else it },
                state = json.optString("state").takeIf { it.isNotBlank() && !json.isNull("state") }
                    .let { if (it.isNullOrBlank()) null else it },
                lastInput = json.optString("lastInput").takeIf { it.isNotBlank() && !json.isNull("lastInput") }
                    .let { if (it.isNullOrBlank()) null else it },
                winner = json.optString("winner").takeIf { it.isNotBlank() && !json.isNull("winner") }
                    .let { if (it.isNullOrBlank()) null else it },
                messages = parseMessages(json.optJSONArray("messages"))
            )
        }

        /**
         * The error body is tried as JSON, and runCatching absorbs bodies that are not JSON. If
         * the body is not JSON or has no non-blank "error", the message falls back to the status
         * code. For example, a 502 with an HTML body becomes "网络异常（502），请稍后再试".
         */
        private fun errorFromResponse(code: Int, body: String?): ApiException {
            val e = body?.let {
                runCatching { JSONObject(it).optString("error") }.getOrNull()
            }
            return ApiException(e?.takeIf { it.isNotBlank() } ?: "网络异常（$code），请稍后再试")
        }
    }

    /**
     * Created on first use and then reused by every call of this singleton.
     */
    private val httpClient: OkHttpClient by lazy { OkHttpClient() }
    class ApiException(message: String) : Exception(message)

    // ── 房间管理 ──

    suspend fun createRoom(code: String, gameType: String, hostName: String, hostAvatar: String)
        : Result<ArcadeRoom> = withContext(Dispatchers.IO) {
        /**
         * Creation sends no room header because no token exists yet. The token is stored under the
         * roomId the server returned before parseRoom runs, so later calls for that room can send
         * it.
         */
        runCatching {
            val body = JSONObject().apply {
                put("code", code)
                put("gameType", gameType)
                put("hostName", hostName)
                put("hostAvatar", hostAvatar)
            }
            val resp = postJson("$BASE/arcade/room/create", null, body)
            RoomTokens.storeRoomToken(resp.optString("roomId"), resp)
            parseRoom(resp)
        }
    }

    suspend fun fetchRooms(gameType: String?): Result<List<ArcadeRoom>> =
        withContext(Dispatchers.IO) {
            runCatching {
                // A null or blank gameType lists rooms of every type. Otherwise the value is
                // appended to the query as given.
                val url = if (gameType.isNullOrBlank()) "$BASE/arcade/rooms"
                          else "$BASE/arcade/rooms?gameType=$gameType"
                val resp = getText(url, null)
                // The reply must be a top-level JSON array. Unlike parseMessages, an element that
                // is not an object makes getJSONObject throw and fails the whole list.
                val arr = JSONArray(resp)
                val items = mutableListOf<ArcadeRoom>()
                for (i in 0 until arr.length()) items.add(parseRoom(arr.getJSONObject(i)))
                items
            }
        }

    suspend fun fetchRoom(roomId: String): Result<ArcadeRoom> =
        withContext(Dispatchers.IO) {
            // Passing roomId makes getText attach that room's token header when RoomTokens has
            // one.
            runCatching { parseRoom(JSONObject(getText("$BASE/arcade/room/$roomId", roomId))) }
        }

    suspend fun joinRoom(roomId: String, guestName: String, guestAvatar: String)
        : Result<ArcadeRoom> = withContext(Dispatchers.IO) {
        runCatching {
            val body = JSONObject().apply {
                put("guestName", guestName)
                put("guestAvatar", guestAvatar)
            }
            // Joining sends no header. The token from the join reply is stored under the caller's
            // roomId, not the one in the reply.
            val resp = postJson("$BASE/arcade/room/$roomId/join", null, body)
            RoomTokens.storeRoomToken(roomId, resp)
            parseRoom(resp)
        }
    }

    // ── 游戏推进 ──

    suspend fun pushInput(roomId: String, player: String, input: String)
        : Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            // The reply content is ignored. The Result is true once the server answers 2xx, and a
            // failure otherwise.
            postJson("$BASE/arcade/room/$roomId/input", roomId, JSONObject().apply {
                put("player", player)
                put("input", input)
            })
            true
        }
    }

    suspend fun pushState(roomId: String, player: String,
                          state: String, winner: String?): Result<ArcadeRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                val body = JSONObject().apply {
                    put("player", player)
                    put("state", state)
                    // When winner is null the key is left out rather than sent as JSON null.
                    if (winner != null) put("winner", winner)
                }
                parseRoom(postJson("$BASE/arcade/room/$roomId/state", roomId, body))
            }
        }

    suspend fun resign(roomId: String, player: String): Result<ArcadeRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                // JSONObject.put returns the same object, so the body can be built inline.
                parseRoom(postJson("$BASE/arcade/room/$roomId/resign", roomId,
                    JSONObject().put("player", player)))
            }
        }

    suspend fun restart(roomId: String, player: String, state: String): Result<ArcadeRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                parseRoom(postJson("$BASE/arcade/room/$roomId/restart", roomId,
                    JSONObject().apply {
                        put("player", player)
                        put("state", state)
                    }))
            }
        }

    // ── 聊天消息 ──

    suspend fun sendMsg(roomId: String, player: String, text: String)
        : Result<List<GomoMsg>> = withContext(Dispatchers.IO) {
        runCatching {
            val json = postJson("$BASE/arcade/room/$roomId/msg", roomId,
                JSONObject().apply {
                    put("player", player)
                    put("text", text)
                })
            // Only the message list is taken from the reply. A reply without "messages" gives an
            // empty list.
            parseMessages(json.optJSONArray("messages"))
        }
    }

    suspend fun start(roomId: String, player: String, state: String): Result<ArcadeRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Same body shape as restart: the acting player plus the state to start from.
                parseRoom(postJson("$BASE/arcade/room/$roomId/start", roomId,
                    JSONObject().apply {
                        put("player", player)
                        put("state", state)
                    }))
            }
        }

    // ── NES 游戏库 ──

    suspend fun fetchNesLib(): Result<List<NesLibEntry>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val resp = getText("$BASE/neslib/games.json", null)
                val arr = JSONArray(resp)
                val items = mutableListOf<NesLibEntry>()
                for (i in 0 until arr.length()) {
                    // Non-object entries are skipped, and missing fields become empty strings.
                    val o = arr.optJSONObject(i) ?: continue
                    items.add(NesLibEntry(
                        file = o.optString("file"),
                        name = o.optString("name"),
                        desc = o.optString("desc")
                    ))
                }
                items
            }
        }

    suspend fun downloadNesLib(
        file: String, dest: File,
        onProgress: (Int) -> Unit
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The file name is appended to the library path unchanged.
                val url = "$BASE/neslib/$file"
                httpClient.newCall(Request.Builder().url(url).get().build()).execute().use { resp ->
                    if (!resp.isSuccessful) {
                        // The status is checked before dest is opened, so an HTTP error leaves an
                        // existing file untouched.
                        throw ApiException("下载失败（${resp.code}）")
                    }
                    val body = resp.body
                    // contentLength is -1 when the length is unknown. A null body also gives -1,
                    // and either way no intermediate progress is reported.
                    val total = body?.contentLength() ?: -1
                    dest.parentFile?.mkdirs()
                    // Opening the stream truncates dest. With a null body the file is left empty
                    // but the call still succeeds.
                    FileOutputStream(dest).use { out ->
                        val buf = ByteArray(16384)
                        var read = 0L
                        body?.byteStream()?.use { stream ->
                            var r: Int
                            while (stream.read(buf).also { r = it } != -1) {
                                out.write(buf, 0, r)
                                read += r
                                // read is a Long, so read * 100 cannot overflow Int. For example,
                                // with total 2,000,000, after 1,015,808 bytes the value is
                                // 101,580,800 / 2,000,000 = 50 percent.
                                if (total > 0) onProgress((read * 100 / total).toInt().coerceIn(0, 100))
                            }
                        }
                    }
                    // Sent after the file is closed, even when the length was unknown, so the
                    // caller always sees completion.
                    onProgress(100)
                    Unit
                }
            }
        }

    // ── HTTP 工具方法 ──

    private fun getText(url: String, roomId: String?): String {
        val builder = Request.Builder().url(url)
        // The header is added only when a roomId is given and RoomTokens returns a name/value pair
        // for it.
        roomId?.let { RoomTokens.getRoomTokenHeader(it)?.let { h -> builder.header(h.first, h.second) } }
        builder.get()
        httpClient.newCall(builder.build()).execute().use { resp ->
            val body = resp.body?.string()
            if (!resp.isSuccessful) throw errorFromResponse(resp.code, body)
            return body ?: throw ApiException("服务器返回空响应")
        }
    }

    private fun postJson(url: String, roomId: String?, body: JSONObject): JSONObject {
        val builder = Request.Builder().url(url)
        roomId?.let { RoomTokens.getRoomTokenHeader(it)?.let { h -> builder.header(h.first, h.second) } }
        builder.header("Content-Type", "application/json")
        builder.method("POST", body.toString().toRequestBody(JSON))
        httpClient.newCall(builder.build()).execute().use { resp ->
            val respBody = resp.body?.string()
            if (!resp.isSuccessful) throw errorFromResponse(resp.code, respBody)
            // A null body raises ApiException. A body that is not a JSON object throws from the
            // JSONObject constructor, and the caller's runCatching catches either.
            return JSONObject(respBody ?: throw ApiException("服务器返回空响应"))
        }

    }
}
