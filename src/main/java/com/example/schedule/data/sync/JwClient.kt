/*
 * Picks the academic-system resource from the tunnel's resource list and fetches pages as text.
 * Every failure comes back inside a Result rather than being thrown.
 */
package com.example.schedule.data.sync

import com.example.schedule.vpn.TunnelResource
import com.example.schedule.vpn.VpnTunnel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 教务系统 HTTP 客户端。
 */
@Singleton
class JwClient @Inject constructor(
    internal val tunnel: VpnTunnel
) {
    /**
     * Created on first access, so nothing is built until the first fetch.
     */
    private val httpClient by lazy(OkHttpClientFactory(this))

    internal fun TunnelResource.baseUrl(): String {
        val proto = if (port == 443) "https" else "http"
        val path = uri.takeIf { it.isNotBlank() && it != "/" } ?: "/"
        return "$proto://$host:$port$path"
    }

    /** 关键词优先匹配教务系统资源 */
    private val academicKeywords = listOf(
        "教务", "课表", "jwc", "jwxt", "eduadmin", "academic", "xskb", "kbcx"
    )

    /**
     * Entries with blank hosts are skipped. A keyword match on the lowercased name plus uri wins
     * over a portal match, and null means neither matched.
     */
    fun findAcademicResource(resources: List<TunnelResource>): TunnelResource? {
        val candidates = resources.filter { it.host.isNotBlank() }
        return candidates.firstOrNull { r ->
            val text = "${r.name} ${r.uri}".lowercase()
            academicKeywords.any { kw -> text.contains(kw) }
        } ?: candidates.firstOrNull { r ->
            val text = "${r.name} ${r.uri}".lowercase()
            text.contains("门户") || text.contains("portal")
        }
    }

    /**
     * Runs on the IO dispatcher. Non-2xx codes and a null body throw inside runCatching.
     */
    suspend fun fetch(url: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val req = Request.Builder().url(url).get().build()
            httpClient.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
                resp.body?.string() ?: throw IllegalStateException("响应体为空")
            }
        }
    }
}
