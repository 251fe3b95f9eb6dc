/*
 * Toggles the user's like on a post through the like endpoint; the returned pair holds the
 * server's new like count first and likedByMe second.
 */
package com.example.schedule.data.campus

import kotlin.Pair
import kotlin.Result

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * 点赞切换：返回最新 likeCount 与 likedByMe。
 */
internal class ToggleLikeAction(
    private val impl: CampusCircleApiImpl,
    private val postId: String,
    private val token: String,
) : suspend CoroutineScope.() -> Result<Pair<Int, Boolean>> {
    override suspend fun invoke(scope: CoroutineScope): Result<Pair<Int, Boolean>> {
        return runCatching {
            val url = "${CampusCircleApiImpl.baseUrl}/campus/post/$postId/like"
            val resp = impl.doPost(url, JSONObject(), token = token)
            // If either field is missing, getInt or getBoolean throws, which ends in a failed
            // Result.
            resp.getInt("likeCount") to resp.getBoolean("likedByMe")
        }
    }
}
