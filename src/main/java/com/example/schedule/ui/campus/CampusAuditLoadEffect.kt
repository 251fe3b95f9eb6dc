/*
 * Suspending effect that calls four CampusViewModel loaders in order with s: audit reports, user
 * stats, crash list, then feedback list.
 */
package com.example.schedule.ui.campus

import kotlinx.coroutines.CoroutineScope

internal class CampusAuditLoadEffect(
    private val model: CampusViewModel,
    private val s: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.loadAuditReports(s)
        model.loadUserStats(s)
        model.loadCrashList(s, "")
        model.reloadFeedbackList(s)
    }
}
