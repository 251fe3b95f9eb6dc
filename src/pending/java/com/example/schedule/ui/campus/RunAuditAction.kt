/*
 * Runs an admin action on a post through the repository, then reloads that post's audit reports
 * only if the action succeeded.
 */
package com.example.schedule.ui.campus

/**
 * 执行一项审核动作；成功后刷新举报列表。
 */
suspend fun CampusViewModel.runAuditAction(
    postId: String,
    reason: String,
    note: String,
    onDone: (Boolean) -> Unit,
) {
    val ok = repository.adminAction(postId, reason, note)
    if (ok) {
        loadAuditReports(postId)
    }
    onDone(ok)
}
