/*
 * Toggles the user's dislike on a post through the dislike endpoint and returns the server's new
 * count and state.
 */
package com.example.schedule.data.campus

import kotlin.Pair
import kotlin.Result

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * 点踩切换：返回最新 dislikeCount 与 dislikedByMe。
 */
internal class ToggleDislikeAction(
    private val impl: CampusCircleApiImpl,
    private val postId: String,
    private val token: String,
) : suspend CoroutineScope.() -> Result<Pair<Int, Boolean>> {
    override suspend fun invoke(scope: CoroutineScope): Result<Pair<Int, Boolean>> {
        return runCatching {
            val url = "${CampusCircleApiImpl.baseUrl}/campus/post/$postId/dislike"
            val resp = impl.doPost(url, JSONObject(), token = token)
            // getInt and getBoolean throw on a missing or mistyped key, so runCatching then
            // returns a failure.
            resp.getInt("dislikeCount") to resp.getBoolean("dislikedByMe")
        }
    }
}
