/*
 * Sends user feedback as one JSON body with the category, content, contact, student ID, app and
 * Android versions and device, and passes the nickname where other calls pass the user.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** POST /campus/feedback */
class SubmitFeedbackBlock(
    private val impl: CampusCircleApiImpl,
    private val nickname: String, private val category: String,
    private val content: String, private val contact: String,
    private val studentId: String, private val appVersion: String,
    private val androidVer: String, private val device: String
) {
    /**
     * runCatching turns any thrown error, such as a failed request, into a failure Result, so this
     * method never returns false.
     */
    suspend fun execute(p: CoroutineScope): Result<Boolean> = runCatching {
        val body = JSONObject().apply {
            put("category", category); put("content", content)
            put("contact", contact); put("studentId", studentId)
            put("nickname", nickname); put("appVersion", appVersion)
            put("androidVer", androidVer); put("device", device)
        }
        // The response body is not used; success means the request went through
        impl.doPost("${CampusCircleApiImpl.baseUrl}/campus/feedback", body, nickname)
        true
    }
}
