/*
 * Publishes the current semester's courses, with display name, semester name, start day and week
 * count, as JSON to a shared service. The service's reply gives a slug and token, which are saved
 * through the settings repository together with a checksum of the sent content. publish compares
 * that checksum with the stored hash to skip unchanged uploads, renew and revokeOnline clear the
 * stored link, and every HTTP call goes through postJson. start must be called once to launch a
 * collector that republishes after settings or courses change while linking is enabled.
 */
package com.example.schedule.data.schedlink

import android.content.Context
import android.util.Log
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 排课链接同步:把课程发布到共享服务生成短链,课有变化时自动同步;
 * slug + token 存本机。
 */
@Singleton
class ScheduleLinkManager @Inject constructor(
    @ApplicationContext context: Context,
    private val db: AppDatabase,
    private val settingsRepo: SettingsRepository,
) {
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    /**
     * SupervisorJob keeps a failed child from cancelling the whole scope, and the IO dispatcher
     * hosts the long-lived collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * start checks and sets this flag so repeated calls do not launch a second collector.
     */
    @Volatile private var started = false
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val httpClient by lazy {
        OkHttpClient()
    }

    /** 上次自动发布失败的时间,60 秒内不再自动重试 */
    @Volatile private var lastAutoPublishMillis = 0L

    /**
     * Falls back from shareDisplayName to userNickname, then cuts to 12 characters, so a
     * 15-character nickname keeps its first 12; "同学" is used only when both are blank.
     */
    private fun displayName(s: AppSettings): String =
        (s.shareDisplayName.ifBlank { s.userNickname }).take(12).ifBlank { "同学" }

    /** 发布(force=内容未变也重发);同内容+已有 slug 直接返回成功 */
    suspend fun publish(
        settings: AppSettings? = null,
        courses: List<CourseEntity>? = null,
        force: Boolean = false,
    ): Result<Unit> = withContext(Dispatchers.IO) { runCatching {
        // Callers such as autoPublish pass already-collected values; otherwise the first emission
        // of settings and of that semester's courses is used.
        val s = settings ?: settingsRepo.preferencesFlow.first()
        val list = courses ?: db.courseDao().all(s.currentSemesterId).first()
        if (list.isEmpty()) throw IllegalStateException("还没有课程,先导入课表再开启")
        val name = displayName(s)
        val start = s.semesterStart.toEpochDay()
        val items = ScheduleLinkPayload.fromEntities(list)
        // The checksum covers exactly the fields sent, so an equal stored hash means the upload
        // would carry identical content.
        val checksum = ScheduleLinkPayload.computeChecksum(
            name, s.currentSemesterName, start, s.totalWeeks, items)
        val slug = s.scheduleLinkSlug
        // This shortcut needs an existing slug, so a first publish always uploads even if a stale
        // hash matches.
        if (!force && slug.isNotBlank() && checksum == s.scheduleLinkHash) return@runCatching
        val payload = ScheduleLinkPayload.toJson(
            name, s.currentSemesterName, start, s.totalWeeks, items)
        if (slug.isNotBlank()) {
            payload.put("slug", slug)
            payload.put("token", s.scheduleLinkToken)
        }
        val resp = postJson("$baseUrl/sched/publish", payload.toString())
        val newSlug = resp.optString("slug")
        // A blank slug counts as failure, reported with the response's error text or a fallback
        // message.
        if (newSlug.isBlank()) {
            throw IllegalStateException(resp.optString("error").ifBlank { "服务器无响应" })
        }
        // Storing the checksum here is what lets later publish and autoPublish calls skip
        // identical content.
        settingsRepo.setScheduleLinkState(
            newSlug, resp.optString("token"), System.currentTimeMillis(), checksum,
        )
    } }

    /** 重新发布:撤销旧链接、清空本地后生成新 slug */
    suspend fun renew(): Result<Unit> {
        // The revoke Result is ignored, so renewing proceeds even if revoking fails; clearing the
        // slug first makes publish send no slug or token.
        revokeOnline()
        settingsRepo.setScheduleLinkState("", "", 0L, "")
        return publish(force = true)
    }

    /** 在线撤销并清空本地链接;本来没有链接时直接成功 */
    suspend fun revokeOnline(): Result<Unit> = withContext(Dispatchers.IO) { runCatching {
        val s = settingsRepo.preferencesFlow.first()
        if (s.scheduleLinkSlug.isBlank()) return@runCatching
        postJson("$baseUrl/sched/revoke",
            JSONObject().put("slug", s.scheduleLinkSlug)
                .put("token", s.scheduleLinkToken).toString())
        // Local fields are cleared only after postJson succeeds, so a failed revoke keeps the slug
        // and token.
        settingsRepo.setScheduleLinkState("", "", 0L, "")
    } }

    private suspend fun postJson(url: String, body: String): JSONObject =
        withContext(Dispatchers.IO) {
            val resp = httpClient.newCall(
                Request.Builder().url(url)
                    .post(body.toRequestBody(jsonType)).build()
            ).execute()
            resp.use {
                val text = it.body?.string().orEmpty()
                // A body that is not JSON becomes null, so a 502 with an HTML page fails as "HTTP
                // 502", and even a 2xx response fails.
                val json = runCatching { JSONObject(text) }.getOrNull()
                if (!it.isSuccessful || json == null)
                    throw IllegalStateException(
                        json?.optString("error")?.ifBlank { null } ?: "HTTP ${it.code}")
                json
            }
        }

    /** 没有课、尚无链接、内容未变或上次失败不足 60 秒时跳过 */
    private suspend fun autoPublish(settings: AppSettings, courses: List<CourseEntity>) {
        // A blank slug returns early, so automatic sync only updates an existing link and never
        // creates one.
        if (courses.isEmpty() || settings.scheduleLinkSlug.isBlank() ||
            ScheduleLinkPayload.computeChecksum(
                displayName(settings), settings.currentSemesterName,
                settings.semesterStart.toEpochDay(), settings.totalWeeks,
                ScheduleLinkPayload.fromEntities(courses),
            ) == settings.scheduleLinkHash ||
            System.currentTimeMillis() - lastAutoPublishMillis < 60_000L
        ) return
        // Only failures set the timestamp: after a failure at time t, a change at t+30s is skipped
        // while one at t+61s tries again.
        publish(settings, courses, force = false).exceptionOrNull()?.let { e ->
            lastAutoPublishMillis = System.currentTimeMillis()
            Log.w("SchedLink", "auto publish: ${e.message}")
        }
    }

    /**
     * 启动自动同步:设置或课程变化后等 2 秒再发布(新变化会取消等待中的发布)。
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun start() {
        if (started) return
        started = true
        // flatMapLatest restarts the course query when settings switch semesters; collectLatest
        // cancels the pending delay, or a running upload, on each new emission, so a burst of
        // edits yields one publish 2 seconds after the last.
        scope.launch {
            settingsRepo.preferencesFlow
                .flatMapLatest { s -> db.courseDao().all(s.currentSemesterId).map { s to it } }
                .collectLatest { (s, courses) ->
                    if (!s.scheduleLinkEnabled) return@collectLatest
                    delay(2_000)
                    autoPublish(s, courses)
                }
        }
    }

    companion object {
        val baseUrl: String = ApiConfig.SHARED_SERVICE_URL
        val shareUrlPrefix: String = "$baseUrl/s/"
    }
}
