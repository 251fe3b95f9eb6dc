package com.example.schedule.data.campus

import org.json.JSONObject

internal class CampusCircleApiImplPublishLambda(
  private val api: CampusCircleApiImpl,
  private val author: String,
  private val content: String,
  private val topic: CampusTopic,
) {
  suspend operator fun invoke(): Result<CampusPost> = runCatching {
        val body = JSONObject().apply {
            put("author", author)
            put("content", content)
            put("topic", topic.name)
        }
        val json = api.doPost("${CampusCircleApiImpl.baseUrl}/campus/publish", body, author)
        CampusCircleApiImpl.parsePost(json)
    }
}
