/*
 * Fetches the admin crash list, optionally filtered by a search term, with a GET that carries the
 * admin token in a header. It turns the response's "crashes" array into rows through
 * CampusCircleApiImpl.parseCrashRow. Every failure, whether an HTTP error, an empty body or bad
 * JSON, becomes a failed Result rather than a thrown exception.
 */
package com.example.schedule.data.campus

import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

internal class FetchCrashListBlock(
    private val impl: CampusCircleApiImpl,
    private val query: String,
    private val adminToken: String,
) {
    suspend fun invoke(scope: CoroutineScope): Result<List<CampusCrashRow>> {
        return kotlin.runCatching {
            val base = CampusCircleApiImpl.baseUrl + "/campus/admin/crash/list"
            // A blank query leaves out the q parameter entirely. Otherwise the query is
            // URL-encoded, so "a b" is sent as q=a+b.
            val url = if (query.isBlank()) {
                base
            } else {
                "$base?q=" + URLEncoder.encode(query, "UTF-8")
            }
            val req = Request.Builder()
                .url(url)
                .header("X-Campus-Admin", adminToken)
                .get()
                .build()
            impl.getHttpClient().newCall(req).execute().use { resp ->
                if (resp.code == 401) throw IllegalStateException("密码错误")
                if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
                val body = resp.body?.string() ?: throw IllegalStateException("空响应")
                // A body without a "crashes" key gives an empty list, not an error.
                val arr = JSONObject(body).optJSONArray("crashes") ?: JSONArray()
                List(arr.length()) { i -> CampusCircleApiImpl.parseCrashRow(impl, arr.getJSONObject(i)) }
            }
        }
    }
}
