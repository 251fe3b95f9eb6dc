/*
 * Fetches reported posts for an admin on the IO dispatcher and turns each array element into a
 * CampusPost with parsePostWithReports, so any network, status or parse error becomes a failed
 * Result.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray

// ==================== 管理员：查询被举报条目 ====================
internal suspend fun CampusCircleApiImpl.fetchAdminReports(unionId: String, adminToken: String): Result<List<CampusPost>> = withContext(Dispatchers.IO) {
    runCatching {
        val request = Request.Builder()
            .url("$baseUrl/campus/admin/reports")
            .header("X-Campus-User", urlEncode(unionId))
            .header("X-Campus-Admin", adminToken)
            .get()
            .build()
        httpClient.newCall(request).execute().use { resp ->
            if (resp.code == 401) throw IllegalStateException("密码错误")
            if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
            // A null body throws instead of being treated as an empty array.
            val json = resp.body?.string() ?: throw IllegalStateException("空响应")
            // An empty JSON array yields an empty list, not a failure.
            val arr = JSONArray(json)
            (0 until arr.length()).map { parsePostWithReports(arr.getJSONObject(it)) }
        }
    }
}
