/*
 * Toggles whether the user has favorited a post through the favorite endpoint and returns the
 * state the server reports afterwards.
 */
package com.example.schedule.data.campus

import kotlin.Result

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * 收藏切换：返回最新 favorited 状态。
 */
internal class ToggleFavoriteAction(
    private val impl: CampusCircleApiImpl,
    private val postId: String,
    private val token: String,
) : suspend CoroutineScope.() -> Result<Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> {
        return runCatching {
            val url = "${CampusCircleApiImpl.baseUrl}/campus/post/$postId/favorite"
            val resp = impl.doPost(url, JSONObject(), token = token)
            // A missing or non-boolean favorited field throws, and runCatching returns that as a
            // failure.
            resp.getBoolean("favorited")
        }
    }
}
