package com.example.schedule.data.campus

import org.json.JSONObject

internal class CampusCircleApiImplMarkAllReadLambda(
  private val api: CampusCircleApiImpl,
  private val userId: String,
) {
  suspend operator fun invoke(): Result<Unit> = runCatching {
        api.doPost("${CampusCircleApiImpl.baseUrl}/campus/notifications/read-all", JSONObject(), userId)
        Unit
    }
}
