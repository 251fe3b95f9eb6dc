/*
 * Follows the same publish flow as the avatar variant, but also sends the image list as a JSON
 * array and adds thumbnails to the body when any are given.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * The thumbs key is left out entirely when the list is empty, so the server never receives an
 * empty thumbs array, while images is always sent, even when empty.
 */
class PublishWithImagesBlock(private val impl: CampusCircleApiImpl, private val author: String, private val avatarEmoji: String, private val content: String, private val topic: CampusTopic, private val images: List<String>, private val campusId: String, private val userToken: String, private val thumbs: List<String>) { suspend fun execute(p: CoroutineScope): Result<CampusPost> { return try { val body = JSONObject().apply { put("author",author);put("avatarEmoji",avatarEmoji);put("content",content);put("topic",topic.name);put("images",JSONArray(images));impl.putContacts(this, campusId, userToken);if(thumbs.isNotEmpty()) put("thumbs",JSONArray(thumbs)) }; impl.doPost("${CampusCircleApiImpl.baseUrl}/campus/publish", body, author).let { Result.success(impl.parsePost(it)) } } catch (e: Throwable) { Result.failure(e) } } }
