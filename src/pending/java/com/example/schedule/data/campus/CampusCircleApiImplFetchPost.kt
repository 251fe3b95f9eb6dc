/*
 * Loads one post by id as a JSON object and parses it into a CampusPost.
 */
package com.example.schedule.data.campus

internal suspend fun CampusCircleApiImpl.fetchPost(
    postId: String,
    token: String
): Result<CampusPost> = runCatching {
    val obj = doGet("${CampusCircleApiImpl.baseUrl}/campus/post/$postId", token)
    CampusCircleApiImpl.parsePost(obj)
}
