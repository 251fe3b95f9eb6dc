package com.example.schedule.data.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.SecureStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 云端互通：好友课表共享（按昵称查询）。
 *
 * 身份：向云端注册设备密钥换取 token，存 SharedPreferences。
 * token 丢失后会重新注册。
 */
@Singleton
class CloudSyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepo: SettingsRepository
) {
    /**
     * The base address is read once, when the companion is first initialized, and every request
     * URL below is built on that same root.
     */
    companion object {
        /** 云端根地址，取自 ApiConfig。 */
        val BASE_URL: String = ApiConfig.getConfigValue4()
    }

    /**
     * This is the shared content type for both JSON POST bodies; it declares UTF-8 so nicknames in
     * Chinese are encoded consistently.
     */
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /**
     * The client is built on first use and then reused by every request of this singleton, so a
     * slow server fails after at most 8 s to connect or 15 s per read or write.
     */
    private val http: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    // ── token 管理 ──────────────────────────────────────────────

    /** 获取 token：优先读缓存，无则向云端申请一个；失败时返回 null。 */
    suspend fun tokenOrNull(): String? = runCatching {
        // Any exception from ensureToken, whether network, HTTP status or JSON, is turned into
        // null here, so callers cannot tell why no token was obtained.
        withContext(Dispatchers.IO) { ensureToken() }
    }.getOrNull()

    /**
     * Returns the cached token if present, or else registers with the server and caches the new
     * one. Throws on a non-2xx reply, an empty body or a reply without "token", and then stores no
     * token, so the next call registers again.
     */
    private suspend fun ensureToken(): String {
        SecureStore.getSecureString(getPrefs(), "token")?.let { return it }

        // 读取用户昵称，空白时用默认称呼
        val settings = settingsRepo.preferencesFlow.first()
        val user = settings.userNickname.ifBlank { "同学" }

        // 设备密钥：首次生成后保存复用
        var deviceSecret = SecureStore.getSecureString(getPrefs(), "device_secret")
        // The secret is created only once and reused on later registrations, so registering again
        // after the token is lost presents the same device identity.
        if (deviceSecret == null) {
            val bytes = ByteArray(24) // 48 hex chars
            java.security.SecureRandom().nextBytes(bytes)
            // Each byte becomes two lowercase hex digits, e.g. byte -1 gives "ff", so 24 bytes
            // yield a 48-character string.
            deviceSecret = bytes.joinToString("") { "%02x".format(it) }
            SecureStore.putSecureString(getPrefs(), "device_secret", deviceSecret)
        }

        // 向云端注册设备密钥，取 token
        val body = JSONObject().apply {
            put("user", user)
            put("deviceSecret", deviceSecret)
        }.toString()

        val req = Request.Builder()
            .url("$BASE_URL/sync/register")
            .method("POST", body.toRequestBody(jsonType))
            .build()

        http.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) error("HTTP ${resp.code}")
            val rawBody = resp.body?.string() ?: error("空响应")
            val json = JSONObject(rawBody)
            // getString throws if "token" is absent, so nothing below runs and no partial state is
            // saved.
            val newToken = json.getString("token")

            // The nickname used for this registration is kept in plain preferences beside the
            // token, and it is written just before the token.
            getPrefs().edit { putString("sync_user", user) }
            SecureStore.putSecureString(getPrefs(), "token", newToken)
            return newToken
        }
    }

    // ── 好友课表分享 ─────────────────────────────────────────────

    /** 云端上的一份课表快照（好友）。 */
    data class FriendShare(
        val user: String,
        val displayName: String,
        val payload: String
    )

    /**
     * 从云端按 [user] 拉取好友课表。
     * 成功返回 [FriendShare]；404、其他非 2xx 或网络错误时返回失败结果。
     */
    suspend fun fetchFriendShare(user: String): Result<FriendShare> = withContext(Dispatchers.IO) {
        runCatching {
            // Registration errors propagate out of ensureToken as exceptions, so they end up as
            // this Result's failure.
            val t = withContext(Dispatchers.IO) { ensureToken() }
                ?: error("云端注册失败")
            // The nickname is URL-encoded as UTF-8 so spaces and non-ASCII characters survive in
            // the query, e.g. a space becomes "+".
            val url = "$BASE_URL/sync/schedule-share/get?user=${java.net.URLEncoder.encode(user, "UTF-8")}"
            val req = Request.Builder()
                .url(url)
                .header("X-Sync-Token", t)
                .get()
                .build()

            // The 404 check comes before the generic success test, so a missing share gets a
            // readable message naming the user.
            http.newCall(req).execute().use { resp ->
                if (resp.code == 401) {
                    // token 失效，清掉下次自动重申
                    getPrefs().edit { remove("token") }
                    error("云端身份失效，请重试")
                }
                if (resp.code == 404) error("没找到「$user」的课表分享")
                if (!resp.isSuccessful) error("HTTP ${resp.code}")
                val body = resp.body?.string() ?: error("空响应")
                val json = JSONObject(body)
                // optString gives an empty string for any absent field, so a 2xx reply with
                // partial JSON still yields a FriendShare instead of failing.
                FriendShare(
                    user = json.optString("user"),
                    displayName = json.optString("displayName"),
                    payload = json.optString("payload")
                )
            }
        }
    }

    // ── 活课表共享（POST） ────────────────────────────────────────

    /**
     * 把课表数据 [payload] 上传到云端保存。
     *
     * @param payload  课表数据
     * @param displayName  显示名称
     * @param semesterId   学期 ID
     * @param semesterName 学期名称
     */
    suspend fun postScheduleShare(
        payload: String,
        displayName: String,
        semesterId: String,
        semesterName: String
    ) {
        val url = "$BASE_URL/sync/schedule-share/save"
        // The body is built on the caller's dispatcher, and only the registration and network work
        // switch to IO.
        val body = JSONObject().apply {
            put("payload", payload)
            put("displayName", displayName)
            put("semesterId", semesterId)
            put("semesterName", semesterName)
            // 不传 user，身份由 X-Sync-Token 请求头标识
        }.toString()

        // Unlike fetchFriendShare, failures here are thrown to the caller instead of being wrapped
        // in a Result.
        withContext(Dispatchers.IO) {
            val token = ensureToken() ?: error("云端注册失败")
            val req = Request.Builder()
                .url(url)
                .header("X-Sync-Token", token)
                .method("POST", body.toRequestBody(jsonType))
                .build()
            // On 401 the "token" entry is removed, so the next ensureToken call registers again
            // with the stored device secret, but this call still fails and the caller must retry.
            http.newCall(req).execute().use { resp ->
                if (resp.code == 401) {
                    // token 失效，清掉下次自动重申
                    getPrefs().edit { remove("token") }
                    error("云端身份失效，请重试")
                }
                if (!resp.isSuccessful) error("HTTP ${resp.code}")
                // The reply must be a non-empty JSON object; it is parsed only to check it, and
                // the result is discarded.
                resp.body?.string()?.let { JSONObject(it) } ?: error("空响应")
            }
        }
    }

    /**
     * Every identity entry (token, device secret, user) lives in this one private preferences
     * file, so clearing it forces a new secret and a new registration.
     */
    private fun getPrefs(): SharedPreferences =
        context.getSharedPreferences("cloud_sync_prefs", Context.MODE_PRIVATE)
}
