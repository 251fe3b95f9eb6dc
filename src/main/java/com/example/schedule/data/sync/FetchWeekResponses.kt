/*
 * Starts one async request per week in the caller's scope and awaits them all, returning pairs in
 * input order; any single failure makes awaitAll throw.
 */
package com.example.schedule.data.sync

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONObject

internal suspend fun CoroutineScope.fetchWeekResponses(weeks: List<Number>, client: QzJwClient, kbjcmsid: Ref.ObjectRef<String>, xnxq01id: String): List<Pair<Int, JSONObject>> =
    weeks.map { week -> async { fetchWeekResponse(week.toInt(), client, kbjcmsid, xnxq01id) } }.awaitAll()
