package com.example.schedule.data.campus

internal class CampusCircleApiImplIsFavoritedLambda(
  private val api: CampusCircleApiImpl,
  private val postId: String,
  private val userId: String,
) {
  suspend operator fun invoke(): Result<Boolean> = runCatching {
        val json = api.doGet("${CampusCircleApiImpl.baseUrl}/campus/is-favorited/$postId", userId)
        json.getBoolean("favorited")
    }
}
