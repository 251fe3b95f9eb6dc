/*
 * Posts a report reason for one post, acting as the given user, and returns the reply's
 * alreadyReported flag.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The result is true only when the server says this report already existed, and a missing flag
 * counts as false.
 */
class ReportPostBlock(private val impl: CampusCircleApiImpl, private val postId: String, private val userId: String, private val reason: String) { suspend fun execute(p: CoroutineScope): Result<Boolean> { return try { val body = JSONObject().apply { put("reason",reason) }; val result = impl.doPost("${CampusCircleApiImpl.baseUrl}/campus/post/$postId/report", body, userId); Result.success(result.optBoolean("alreadyReported",false)) } catch (e: Throwable) { Result.failure(e) } } }
