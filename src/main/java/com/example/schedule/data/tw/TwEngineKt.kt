/*
 * Small shared helpers: a lowercase key for matching words case-insensitively, and a JSON array
 * reader that returns its non-blank strings in order.
 */
@file:JvmName("TwEngineKt")

package com.example.schedule.data.tw

import org.json.JSONArray

internal fun TwWord.lowercaseKey(): String = word.lowercase()

internal fun parseStringList(array: JSONArray?): List<String> {
    if (array == null) return emptyList()
    return buildList(array.length()) {
        for (i in 0 until array.length()) {
            val value = array.optString(i)
            // Missing elements come back as an empty string from optString and are skipped here
            // along with blank ones.
            if (value.isNotBlank()) add(value)
        }
    }
}
