/*
 * Requests one week's curriculum and pairs the week number with the JSON, reading kbjcmsid's
 * current element at call time.
 */
package com.example.schedule.data.sync

import kotlin.jvm.internal.Ref
import org.json.JSONObject

fun fetchWeekResponse(
    week: Int,
    client: QzJwClient,
    kbjcmsid: Ref.ObjectRef<String>,
    xnxq01id: String,
): Pair<Int, JSONObject> = week to client.requestJson(
    "/student/curriculum",
    "week" to week.toString(), "kbjcmsid" to kbjcmsid.element, "xnxq01id" to xnxq01id
)
