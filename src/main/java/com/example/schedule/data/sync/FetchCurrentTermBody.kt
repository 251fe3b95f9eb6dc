/*
 * Reads the first entry of the current-term response into a JwTerm; a missing id or name field
 * becomes an empty string through optString.
 */
package com.example.schedule.data.sync

internal suspend fun fetchCurrentTermBody(client: QzJwClient): Result<QzJwClient.JwTerm> = runCatching {
    val arr = client.dataArray(client.requestJson("/currentTerm"))
    val obj = arr.optJSONObject(0) ?: error("教务未返回当前学期")
    val currentId = obj.optString("semesterId")
    val currentName = obj.optString("semesterName")
    QzJwClient.JwTerm(currentId, currentName)
}
