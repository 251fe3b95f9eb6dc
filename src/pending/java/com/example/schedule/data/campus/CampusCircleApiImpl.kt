/*
 * Wraps campus-circle HTTP endpoints as suspend functions that return a Result. Each admin call
 * builds an OkHttp POST with the admin id in the X-Campus-Admin header and runs it blocking on
 * Dispatchers.IO. Inside runCatching, a 401 or any other non-2xx status becomes a failed Result.
 * The two clear calls read a deleted count from the JSON reply. Posting a comment goes through
 * doPost and parseComment instead.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class CampusCircleApiImpl {

    /** 管理员对帖子执行操作 */
    suspend fun adminAction(userId: String, adminId: String, action: String, postId: String): Result<Unit> = withContext(Dispatchers.IO) { runCatching {
        // The action string is sent unchanged in the JSON body alongside postId, while the acting
        // user travels separately in a URL-encoded header.
        val body = JSONObject().apply { put("action", action); put("postId", postId) }
        val request = okhttp3.Request.Builder()
            .url("$baseUrl/campus/admin/action").header("X-Campus-User", urlEncode(userId))
            .header("X-Campus-Admin", adminId).header("Content-Type", "application/json")
            .method("POST", body.toString().toRequestBody(jsonMediaType)).build()
        // use closes the response on every path, including when one of the status checks throws.
        httpClient.newCall(request).execute().use { response ->
            if (response.code == 401) throw IllegalStateException("密码错误")
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
        }
    } }

    /** 管理员清空崩溃日志 */
    suspend fun clearCrashLogs(adminId: String): Result<Int> = withContext(Dispatchers.IO) { runCatching {
        val request = okhttp3.Request.Builder()
            .url("$baseUrl/campus/admin/crash/clear")
            .header("X-Campus-Admin", adminId).header("Content-Type", "application/json")
            .method("POST", JSONObject().toString().toRequestBody(jsonMediaType)).build()
        httpClient.newCall(request).execute().use { response ->
            if (response.code == 401) throw IllegalStateException("密码错误")
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            // A null body throws, and a body that is not JSON throws from the JSONObject
            // constructor; runCatching turns both into a failure. A valid object without a
            // "deleted" field yields 0, so a reply of {} gives Result.success(0).
            JSONObject(response.body?.string() ?: throw IllegalStateException("空响应"))
                .optInt("deleted", 0)
        }
    } }

    /** 管理员清空用户反馈 */
    suspend fun clearFeedback(adminId: String): Result<Int> = withContext(Dispatchers.IO) { runCatching {
        val request = okhttp3.Request.Builder()
            .url("$baseUrl/campus/admin/feedback/clear")
            .header("X-Campus-Admin", adminId).header("Content-Type", "application/json")
            .method("POST", JSONObject().toString().toRequestBody(jsonMediaType)).build()
        httpClient.newCall(request).execute().use { response ->
            if (response.code == 401) throw IllegalStateException("密码错误")
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            JSONObject(response.body?.string() ?: throw IllegalStateException("空响应"))
                .optInt("deleted", 0)
        }
    } }

    /** 管理员删除单条崩溃日志 */
    suspend fun deleteCrash(crashId: String, adminId: String): Result<Boolean> = withContext(Dispatchers.IO) { runCatching {
        val request = okhttp3.Request.Builder()
            .url("$baseUrl/campus/admin/crash/$crashId/delete")
            .header("X-Campus-Admin", adminId).header("Content-Type", "application/json")
            .method("POST", JSONObject().toString().toRequestBody(jsonMediaType)).build()
        httpClient.newCall(request).execute().use { response ->
            if (response.code == 401) throw IllegalStateException("密码错误")
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            // This line is reached only after the success check, so any value returned here is
            // true; failed requests come back as a failed Result instead.
            response.isSuccessful
        }
    } }

    /** 管理员删除单条用户反馈 */
    suspend fun deleteFeedback(feedbackId: String, adminId: String): Result<Unit> = withContext(Dispatchers.IO) { runCatching {
        val request = okhttp3.Request.Builder()
            .url("$baseUrl/campus/admin/feedback/$feedbackId/delete")
            .header("X-Campus-Admin", adminId).header("Content-Type", "application/json")
            .method("POST", JSONObject().toString().toRequestBody(jsonMediaType)).build()
        httpClient.newCall(request).execute().use { response ->
            if (response.code == 401) throw IllegalStateException("密码错误")
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
        }
    } }

    /** 发评论。带可选配图 */
    suspend fun comment(postId: String, author: String, content: String, images: List<String>): Result<CampusComment> = withContext(Dispatchers.IO) { runCatching {
        val body = JSONObject().apply {
            put("author", author)
            put("content", content)
            // The images key is left out entirely when the list is empty, so a text-only comment
            // sends just author and content.
            if (images.isNotEmpty()) put("images", JSONArray(images))
        }
        // The reply from doPost on this postId's comment path is handed to parseComment, and an
        // exception from either becomes a failed Result.
        val resp = doPost("$baseUrl/campus/post/$postId/comment", body, author)
        parseComment(resp)
    } }
}
