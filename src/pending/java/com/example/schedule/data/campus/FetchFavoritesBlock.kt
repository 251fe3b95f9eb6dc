/*
 * Loads the user's favorite posts through impl.doGetRaw with the token, expecting a bare JSON
 * array and mapping each element with parsePost, and wraps any error in a failed Result.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

internal class FetchFavoritesBlock(
    private val impl: CampusCircleApiImpl,
    private val token: String,
) {
    suspend fun invoke(scope: CoroutineScope): Result<List<CampusPost>> {
        return kotlin.runCatching {
            val body = impl.doGetRaw(CampusCircleApiImpl.baseUrl + "/campus/favorites", token)
            val arr = JSONArray(body)
            List(arr.length()) { i -> CampusCircleApiImpl.parsePost(arr.getJSONObject(i)) }
        }
    }
}
