package com.example.schedule.data.campus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CampusCircleApiImplPublish(
  private val api: CampusCircleApiImpl,
) {
  suspend operator fun invoke(author: String, content: String, topic: CampusTopic): Result<CampusPost> = withContext(Dispatchers.IO) {
        CampusCircleApiImplPublishLambda(api, author, content, topic)()
    }
}
