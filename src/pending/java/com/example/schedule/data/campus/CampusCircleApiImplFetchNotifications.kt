/*
 * Downloads the notification array and converts each element with parseNotification, so one
 * malformed element fails the whole Result.
 */
package com.example.schedule.data.campus

import org.json.JSONArray

internal suspend fun CampusCircleApiImpl.fetchNotifications(
    token: String
): Result<List<CampusNotification>> = runCatching {
    val body = doGetRaw("${CampusCircleApiImpl.baseUrl}/campus/notifications", token)
    val arr  = JSONArray(body)
    List(arr.length()) { i -> arr.getJSONObject(i).parseNotification() }
}
