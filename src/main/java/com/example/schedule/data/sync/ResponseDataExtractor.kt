/*
 * Casts the input to a URL string, so a non-string input throws. Any exception from requestJson
 * becomes null rather than propagating, as does a code other than "1" or a data field of another
 * type.
 */
package com.example.schedule.data.sync

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * Requests the given URL and returns the "data" object of a successful response, or null.
 */
class ResponseDataExtractor(
    val scope: CoroutineScope,
    val qzClient: QzJwClient,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val url = input as String
        val response = runCatching { qzClient.requestJson(url) }.getOrNull() as JSONObject?
        var data: JSONObject? = null
        if (response != null) {
            // A missing code counts as success.
            val code = response.opt("code")?.toString() ?: "1"
            if (code == "1") {
                // For an array only its first element is taken, which is null when the array is
                // empty or that element is not an object.
                when (val payload = response.opt("data")) {
                    is JSONObject -> data = payload
                    is JSONArray -> data = payload.optJSONObject(0)
                }
            }
        }
        return data
    }
}
