package com.example.schedule.data.campus

import org.json.JSONObject

internal class CampusCircleApiImplHeartbeatLambda(
  private val api: CampusCircleApiImpl,
  private val studentId: String,
  private val name: String,
  private val version: String,
) {
  suspend operator fun invoke(): Result<Unit> = runCatching {
        val body = JSONObject().put("studentId", studentId).put("name", name).put("appVersion", version)
        api.doPost("${CampusCircleApiImpl.baseUrl}/campus/heartbeat", body, "同学")
        Unit
    }
}
