/*
 * Requests one page of the feed, with page and size in the query string and an optional topic
 * filter. It parses the top-level JSON array into posts and wraps any error in a failed Result.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

internal class FetchFeedBlock(
    private val impl: CampusCircleApiImpl,
    private val token: String,
    private val page: Int,
    private val size: Int,
    private val topic: CampusTopic?,
) {
    suspend fun invoke(scope: CoroutineScope): Result<List<CampusPost>> {
        return kotlin.runCatching {
            val sb = StringBuilder(CampusCircleApiImpl.baseUrl + "/campus/feed?page=$page&size=$size")
            // With a null topic no topic parameter is sent. The name is appended without URL
            // encoding.
            topic?.let { sb.append("&topic=${it.name}") }
            val body = impl.doGetRaw(sb.toString(), token)
            val arr = JSONArray(body)
            List(arr.length()) { i -> CampusCircleApiImpl.parsePost(arr.getJSONObject(i)) }
        }
    }
}
