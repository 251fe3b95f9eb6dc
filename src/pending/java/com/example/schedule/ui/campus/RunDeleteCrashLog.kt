/*
 * Deletes one crash log. On success it closes that log's preview if it is open, then reloads the
 * list.
 */
package com.example.schedule.ui.campus

/**
 * 按编号删除一条崩溃日志；若当前正预览该条则同时收起预览。
 */
suspend fun CampusViewModel.runDeleteCrashLog(
    aliasKey: String,
    logId: String,
    onDone: (Boolean) -> Unit,
) {
    // Comparing with true makes a null result count as failure.
    val roster = repository.deleteCrash(aliasKey, logId) == true
    if (roster) {
        if (feedbackPick.value?.first == logId) {
            feedbackPick.value = null
        }
        loadCrashList(aliasKey, "")
    }
    onDone(roster)
}
