package com.example.schedule.data.campus

internal class CampusCircleApiImplIsFavorited(
  private val api: CampusCircleApiImpl,
) {
  suspend operator fun invoke(postId: String, userId: String): Result<Boolean> = api.isFavorited(postId, userId)
}
