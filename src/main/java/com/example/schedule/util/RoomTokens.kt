/*
 * Caches one token per trimmed room id in a concurrent map, taken from a JSON roomToken field, and
 * returns it as an X-Room-Token header pair.
 */
package com.example.schedule.util

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object RoomTokens {
    val roomTokens = ConcurrentHashMap<String, String>()

    fun storeRoomToken(roomId: String, json: JSONObject) {
        val id = roomId.trim()
        if (id.isEmpty()) return
        val token = json.optString("roomToken", "")
        if (token.isNotEmpty()) roomTokens[id] = token
    }

    fun getRoomTokenHeader(roomId: String): Pair<String, String>? {
        // The lookup trims the id.
        val token = roomTokens[roomId.trim()] ?: return null
        return "X-Room-Token" to token
    }
}
