/*
 * Unlocks admin pages through a challenge–response exchange with a remote gate and exposes the
 * result as Compose-observable state. unlock fetches a per-device nonce, sends an HMAC-SHA256
 * digest keyed by the trimmed passphrase, then checks the returned grant's ECDSA signature with an
 * embedded public key before storing it through SecureStore and setting unlocked. fetchJson
 * and postJson share one blocking OkHttpClient and turn every failure into null, which unlock
 * reports as Unreachable.
 */
package com.example.schedule.util

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import com.example.schedule.data.remote.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Base64
import java.util.concurrent.TimeUnit

/**
 * 管理入口的解锁门：挑战、摘要交换、验签后持久化 grant。
 */
object AdminGate {

    /**
     * Base path; unlock appends /challenge and /exchange to it.
     */
    private val gateUrl: String = ApiConfig.BASE_URL + "/admin/gate"

    /** 受管理门控制的导航页 key。 */
    val CAMPUS_NAV_TABS: Set<String> = setOf("nav_tab_campus", "nav_tab_campus_msg", "nav_tab_campus_audit")

    /**
     * Set to true only after a grant verifies: by unlock, or at start by MainActivity from the
     * stored grant.
     */
    val unlocked = mutableStateOf(false)

    /**
     * execute() blocks for up to 8 s to connect plus 12 s per read, so callers must stay off the
     * main thread; unlock runs on Dispatchers.Default.
     */
    private val client = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(12, TimeUnit.SECONDS).build()

    /**
     * Returns null for a non-2xx status, a missing or non-JSON body, or any thrown error.
     */
    private fun fetchJson(url: String): JSONObject? = try {
        val req = Request.Builder().url(url).build()
        client.newCall(req).execute().use { r ->
            if (r.isSuccessful) r.body?.string()?.let { JSONObject(it) } else null
        }
    } catch (_: Throwable) { null }

    /**
     * Unlike fetchJson, parses the body whatever the HTTP status, so error replies still reach
     * unlock's error branch.
     */
    private fun postJson(url: String, body: String): JSONObject? = try {
        val req = Request.Builder().url(url)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(req).execute().use { r ->
            r.body?.string()?.let { JSONObject(it) }
        }
    } catch (_: Throwable) { null }

    // base64url 可能省略了填充，先补齐到 4 的倍数再解码。
    private fun decodeBase64Url(s: String): ByteArray =
        Base64.getUrlDecoder().decode(s.padEnd((s.length + 3) / 4 * 4, '='))

    /**
     * Each of the 32 MAC bytes becomes two lowercase hex digits, giving 64 characters.
     */
    private fun hmacSha256Hex(key: String, data: String): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /**
     * Locked carries the server's retry delay in seconds; WrongKey carries its remaining attempt
     * count.
     */
    sealed interface Outcome {
        data object Unlocked : Outcome
        data object Unreachable : Outcome
        data class Locked(val retrySeconds: Long) : Outcome
        data class WrongKey(val attemptsLeft: Int) : Outcome
    }

    /** 当前是否已解锁（Compose 可观测状态）。 */
    fun isUnlocked(): Boolean = unlocked.value

    // 任一步失败或抛异常都按 Unreachable 处理。
    suspend fun unlock(context: Context, key: String): Outcome = withContext(Dispatchers.Default) {
        // getOrDefault below turns any exception thrown in this block into Unreachable.
        runCatching<Outcome> {
            if (IntegrityGuard.isVerified) return@runCatching Outcome.Unreachable
            val base = gateUrl
            // The same device string goes into the challenge query, the digest, the exchange body
            // and the grant's "d" check, tying the grant to this device.
            val device = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "no-id"
            // 1. 向服务器取挑战 nonce。
            val challenge = fetchJson("$base/challenge?device=$device")
            val nonce = challenge?.optString("nonce")?.takeIf { it.isNotEmpty() }
                ?: return@runCatching Outcome.Unreachable
            // 2. 用口令对 "nonce|device|v1" 做 HMAC 摘要，再与服务器交换。
            val capability = key.trim()
            // For nonce "abc" and device "x1", the signed text is "abc|x1|v1".
            val digest = hmacSha256Hex(capability, "%s|%s|v1".format(nonce, device))
            val exchangeBody = JSONObject()
                .put("device", device).put("nonce", nonce).put("digest", digest).toString()
            val ex = postJson("$base/exchange", exchangeBody)
                ?: return@runCatching Outcome.Unreachable
            // Any "error" key counts; "locked" yields Locked with retry_in (default 900), any
            // other value yields WrongKey with attempts_left (default 0).
            if (ex.optJSONObject("error") != null || ex.has("error")) {
                return@runCatching if (ex.optString("error") == "locked")
                    Outcome.Locked(ex.optLong("retry_in", 900L))
                else Outcome.WrongKey(ex.optInt("attempts_left", 0))
            }
            // 3. 校验服务器签发的 grant。
            val grant = ex.optString("grant")
            if (grant.isEmpty() || !verifyGrant(grant, device)) return@runCatching Outcome.Unreachable
            // 4. 持久化 grant。
            val p = context.getSharedPreferences("admin_gate", Context.MODE_PRIVATE)
            // Stored under key "grant" in the private "admin_gate" preferences, and only after
            // verifyGrant passed.
            SecureStore.putSecureString(p, "grant", grant)
            unlocked.value = true
            Outcome.Unlocked
        }.getOrDefault(Outcome.Unreachable)
    }

    /**
     * X.509-encoded EC public key in standard, not url-safe, base64.
     */
    private val PUB_B64 =
        "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEDPVy4sEjyhTf0sb2mVc2hMkdw0umpeOoRssEpmwmhXlUzcQAk8MMYXDy8QBuFNCV2kBQlUV4K0Zi1mKGxUnQAw=="

    // grant 形如 "载荷.签名"（均为 base64url），视为不可信输入：先验签再读载荷。
    fun verifyGrant(grant: String, device: String): Boolean = try {
        // A dot at index 0 or a missing dot makes the check false without decoding anything.
        val dot = grant.indexOf('.')
        // Seconds since the epoch, the unit compared against the payload's "exp".
        val now = System.currentTimeMillis() / 1000
        val pb = dot > 0 && decodeBase64Url(grant.substring(0, dot)).let { pb ->
            val sig = decodeBase64Url(grant.substring(dot + 1))
            val pub = java.security.KeyFactory.getInstance("EC")
                .generatePublic(java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(PUB_B64)))
            // The signature covers the decoded payload bytes, not their base64 text.
            val s = java.security.Signature.getInstance("SHA256withECDSA").apply { initVerify(pub); update(pb) }
            if (!s.verify(sig)) false else {
                val p = JSONObject(String(pb))
                // Claims are read only after the signature verifies; a missing "exp" reads as 0
                // and fails, and exp must be strictly later than now.
                p.optInt("v") == 1 && p.optString("scope") == "admin" &&
                    p.optString("d") == device && p.optLong("exp") > now
            }
        }
        pb
    } catch (_: Throwable) { false }
}
