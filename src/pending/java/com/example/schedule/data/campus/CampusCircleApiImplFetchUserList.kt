/*
 * Fetches the admin user list through the shared HTTP client, sends the token in an X-Campus-Admin
 * header, and maps each entry of the users array to a CampusUserRow.
 */
package com.example.schedule.data.campus

import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

internal suspend fun CampusCircleApiImpl.fetchUserList(token: String): Result<List<CampusUserRow>> =
    runCatching {
        val req = Request.Builder()
            .url("${CampusCircleApiImpl.baseUrl}/campus/admin/userlist")
            .header("X-Campus-Admin", token)
            .get().build()
        // use closes the response even when the status check or parsing throws.
        getHttpClient().newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw IllegalStateException("HTTP ${resp.code}")
            val body  = resp.body?.string() ?: throw IllegalStateException("空响应")
            val json  = JSONObject(body)
            // A missing users array gives an empty list rather than an error.
            val arr   = json.optJSONArray("users") ?: JSONArray()
            List(arr.length()) { i ->
                val o = arr.getJSONObject(i)
                // Only studentId is required, so a missing name or version becomes an empty
                // string, and a missing timestamp or online flag defaults to 0 or false.
                CampusUserRow(
                    studentId  = o.getString("studentId"),
                    displayName = o.optString("name", ""),
                    appVersion = o.optString("appVersion", ""),
                    firstSeen  = o.optLong("firstSeen"),
                    lastSeen   = o.optLong("lastSeen"),
                    isOnline   = o.optBoolean("online")
                )
            }
        }
    }
