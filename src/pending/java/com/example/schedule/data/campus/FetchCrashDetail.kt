/*
 * Pulls one crash record's stack text for an admin on the IO dispatcher, turning 401, 404 and
 * other error statuses into distinct failure messages inside the Result.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

// ==================== 管理员：查看崩溃堆栈（按 id 从后端拉取） ====================
internal suspend fun CampusCircleApiImpl.fetchCrashDetail(crashId: String, adminToken: String): Result<String> = withContext(Dispatchers.IO) {
    runCatching {
        val request = Request.Builder()
            .url("$baseUrl/campus/admin/crash/$crashId")
            .header("X-Campus-Admin", adminToken)
            .get()
            .build()
        httpClient.newCall(request).execute().use { resp ->
            if (resp.code == 401) throw IllegalStateException("密码错误")
            if (resp.code == 404) throw IllegalStateException("该记录已不存在")
            if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
            val json = resp.body?.string() ?: throw IllegalStateException("空响应")
            // A missing or blank "stack" field becomes a fixed placeholder, so a successful result
            // always carries non-blank text.
            JSONObject(json).optString("stack", "").ifBlank { "（无堆栈）" }
        }
    }
}
