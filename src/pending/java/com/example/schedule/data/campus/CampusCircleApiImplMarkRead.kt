package com.example.schedule.data.campus

internal class CampusCircleApiImplMarkRead(
  private val api: CampusCircleApiImpl,
) {
  suspend operator fun invoke(notificationId: String, userId: String): Result<Unit> = api.markRead(notificationId, userId)
}
