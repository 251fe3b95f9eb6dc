/*
 * Returns a user's post, likes-received and comments-made counts as a Triple, in that order.
 */
package com.example.schedule.data.campus

import java.net.URLEncoder

internal suspend fun CampusCircleApiImpl.fetchStats(
    userId: String,
    token: String
): Result<Triple<Int, Int, Int>> = runCatching {
    // userId 经过 URL 编码后放入查询参数
    val encodedId = URLEncoder.encode(userId, "UTF-8")
    val obj   = doGet("${CampusCircleApiImpl.baseUrl}/campus/stats?user=$encodedId", token)
    val posts = obj.getInt("postCount")

    // Any missing key makes getInt throw, which fails the whole Result.
    Triple(posts, obj.getInt("likesReceived"), obj.getInt("commentsMade"))
}
