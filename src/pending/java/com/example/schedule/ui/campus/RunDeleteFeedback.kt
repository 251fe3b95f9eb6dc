/*
 * Deletes one feedback record. Only an explicit true result reloads the list, and onDone always
 * receives the outcome.
 */
package com.example.schedule.ui.campus

/**
 * 删除一条反馈；成功后重新拉取反馈列表。
 */
suspend fun CampusViewModel.runDeleteFeedback(
    aliasKey: String,
    recordId: String,
    onDone: (Boolean) -> Unit,
) {
    val ok = repository.deleteFeedback(aliasKey, recordId) == true
    if (ok) {
        reloadFeedbackList(aliasKey)
    }
    onDone(ok)
}
