/*
 * Downloads the hot post array and parses each element into a CampusPost, so any network or parse
 * exception becomes a failed Result.
 */
package com.example.schedule.data.campus

import org.json.JSONArray

internal suspend fun CampusCircleApiImpl.fetchHot(
    token: String
): Result<List<CampusPost>> = runCatching {
    val body = doGetRaw("${CampusCircleApiImpl.baseUrl}/campus/hot", token)
    val arr = JSONArray(body)
    List(arr.length()) { i -> CampusCircleApiImpl.parsePost(arr.getJSONObject(i)) }
}
