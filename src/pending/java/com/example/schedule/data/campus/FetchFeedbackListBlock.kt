/*
 * Fetches admin feedback entries filtered by keyword and category, sending the admin token header
 * in the same way as the crash list. It maps the "feedbacks" array through parseFeedbackRow. A
 * 401, any other non-success status, an empty body or bad JSON all become a failed Result.
 */
package com.example.schedule.data.campus

import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

internal class FetchFeedbackListBlock(
    private val impl: CampusCircleApiImpl,
    private val adminToken: String,
    private val keyword: String,
    private val category: String,
) {
    suspend fun invoke(scope: CoroutineScope): Result<List<CampusFeedbackRow>> {
        return kotlin.runCatching {
            val sb = StringBuilder(CampusCircleApiImpl.baseUrl + "/campus/admin/feedback/list")
            // Each non-blank filter adds one encoded pair. With both set the URL ends in
            // ?q=…&category=…, and with neither no "?" is added.
            val params = mutableListOf<String>()
            if (keyword.isNotBlank()) {
                params.add("q=" + URLEncoder.encode(keyword, "UTF-8"))
            }
            if (category.isNotBlank()) {
                params.add("category=" + URLEncoder.encode(category, "UTF-8"))
            }
            if (params.isNotEmpty()) {
                sb.append("?")
                sb.append(params.joinToString("&"))
            }
            val req = Request.Builder()
                .url(sb.toString())
                .header("X-Campus-Admin", adminToken)
                .get()
                .build()
            // use closes the response even when one of the checks below throws.
            impl.getHttpClient().newCall(req).execute().use { resp ->
                if (resp.code == 401) throw IllegalStateException("密码错误")
                if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
                val body = resp.body?.string() ?: throw IllegalStateException("空响应")
                // A missing "feedbacks" key gives an empty list.
                val arr = JSONObject(body).optJSONArray("feedbacks") ?: JSONArray()
                List(arr.length()) { i -> CampusCircleApiImpl.parseFeedbackRow(impl, arr.getJSONObject(i)) }
            }
        }
    }
}
