/*
 * Maps each emitted post list to the post whose id equals postId, or to null when none matches.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * With duplicate ids, the first match in list order wins, and an empty list emits null.
 */
fun postFlow(source: Flow<List<CampusPost>>, postId: String): Flow<CampusPost?> =
    source.map { posts -> posts.firstOrNull { it.id == postId } }
