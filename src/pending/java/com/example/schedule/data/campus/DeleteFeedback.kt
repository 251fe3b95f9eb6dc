/*
 * Sends an admin request to delete one feedback entry on the IO dispatcher, returning
 * Result.success(true) on a 2xx reply and any thrown error as a failed Result.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// ==================== 管理员：删除反馈 ====================
internal suspend fun CampusCircleApiImpl.deleteFeedback(feedbackId: String, adminToken: String): Result<Boolean> = withContext(Dispatchers.IO) {
    runCatching {
        // The POST carries an empty JSON object as its body because the feedback id travels in the
        // URL path.
        val body = JSONObject().toString().toRequestBody(jsonMediaType)
        val request = Request.Builder()
            .url("$baseUrl/campus/admin/feedback/$feedbackId/delete")
            .header("X-Campus-Admin", adminToken)
            .header("Content-Type", "application/json")
            .method("POST", body)
            .build()
        httpClient.newCall(request).execute().use { resp ->
            if (resp.code == 401) throw IllegalStateException("密码错误")
            if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
            true
        }
    }
}
