package com.example.schedule.data.campus

import okhttp3.Request
import org.json.JSONObject

internal class CampusCircleApiImplFetchUserStats(
  private val api: CampusCircleApiImpl,
  private val adminKey: String,
) {
  suspend operator fun invoke(): Result<Pair<Int, Int>> = runCatching {
        val request = Request.Builder()
            .url("${CampusCircleApiImpl.baseUrl}/campus/admin/userstats")
            .header("X-Campus-Admin", adminKey)
            .get()
            .build()
        api.httpClient.newCall(request).execute().use { resp ->
            check(resp.isSuccessful) { "HTTP ${resp.code}" }
            val json = JSONObject(resp.body?.string() ?: error("空响应"))
            json.getInt("totalUsers") to json.getInt("onlineUsers")
        }
    }
}
