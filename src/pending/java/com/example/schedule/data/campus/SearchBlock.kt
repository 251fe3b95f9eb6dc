/*
 * Runs a text search for posts and turns each object in the returned JSON array into a post.
 */
package com.example.schedule.data.campus

import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

class SearchBlock(private val query: String, private val impl: CampusCircleApiImpl, private val userId: String) {
    suspend fun execute(p: CoroutineScope): Result<List<CampusPost>> { return try {
            // Encoding turns a space into "+" and "&" into "%26", so "a&b c" becomes "a%26b+c" and
            // stays one q value.
            val encodedQ = URLEncoder.encode(query, "UTF-8")
            val raw = impl.doGetRaw("${CampusCircleApiImpl.baseUrl}/campus/search?q=$encodedQ", userId)
            // A reply that is not an array, or any element that fails to parse, fails the whole
            // search, while an empty array yields an empty list.
            Result.success(JSONArray(raw).let { arr -> (0 until arr.length()).map { impl.parsePost(arr.getJSONObject(it)) } })
        } catch (e: Throwable) { Result.failure(e) } } }
