package com.example.schedule.data.campus

internal class CampusCircleApiImplHeartbeat(
  private val api: CampusCircleApiImpl,
) {
  suspend operator fun invoke(studentId: String, name: String, version: String): Result<Unit> = api.heartbeat(studentId, name, version)
}
