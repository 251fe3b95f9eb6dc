/*
 * Builds a publish request from the author, avatar emoji, content and topic name, adds the campus
 * contact fields through the shared API object, posts it and parses the reply into a single post.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Any throwable, including a bad reply that fails in parsePost, is returned as a failed Result
 * rather than thrown to the caller.
 */
class PublishWithAvatarBlock(private val impl: CampusCircleApiImpl, private val author: String, private val avatarEmoji: String, private val content: String, private val topic: CampusTopic, private val campusId: String, private val userToken: String) { suspend fun execute(p: CoroutineScope): Result<CampusPost> { return try { val body = JSONObject().apply { put("author",author);put("avatarEmoji",avatarEmoji);put("content",content);put("topic",topic.name); impl.putContacts(this, campusId, userToken) }; impl.doPost("${CampusCircleApiImpl.baseUrl}/campus/publish", body, author).let { Result.success(impl.parsePost(it)) } } catch (e: Throwable) { Result.failure(e) } } }
