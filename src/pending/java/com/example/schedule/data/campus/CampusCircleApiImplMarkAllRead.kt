package com.example.schedule.data.campus

internal class CampusCircleApiImplMarkAllRead(
  private val api: CampusCircleApiImpl,
) {
  suspend operator fun invoke(userId: String): Result<Unit> = api.markAllRead(userId)
}
