/*
 * Clears all feedback records. Any non-null result counts as success, and the list is reloaded
 * with both filters empty before onDone runs.
 */
package com.example.schedule.ui.campus

/**
 * 清空反馈记录；成功后重新拉取反馈列表。
 */
suspend fun CampusViewModel.runClearFeedback(
    aliasKey: String,
    onDone: (Boolean) -> Unit,
) {
    val result = repository.clearFeedback(aliasKey)
    if (result != null) {
        loadFeedbackList(aliasKey, "", "")
    }
    onDone(result != null)
}
