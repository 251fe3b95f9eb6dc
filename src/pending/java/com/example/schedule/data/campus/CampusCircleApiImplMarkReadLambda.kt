package com.example.schedule.data.campus

import org.json.JSONObject

internal class CampusCircleApiImplMarkReadLambda(
  private val api: CampusCircleApiImpl,
  private val notificationId: String,
  private val userId: String,
) {
  suspend operator fun invoke(): Result<Unit> = runCatching {
        api.doPost("${CampusCircleApiImpl.baseUrl}/campus/notifications/$notificationId/read", JSONObject(), userId)
        Unit
    }
}
