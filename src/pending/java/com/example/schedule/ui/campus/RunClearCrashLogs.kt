/*
 * Clears all crash logs. Any non-null result counts as success and triggers a list reload with an
 * empty filter before onDone runs.
 */
package com.example.schedule.ui.campus

/**
 * 清除全部崩溃日志；成功后重新拉取列表。
 */
suspend fun CampusViewModel.runClearCrashLogs(
    aliasKey: String,
    onDone: (Boolean) -> Unit,
) {
    val roster = repository.clearCrashLogs(aliasKey)
    if (roster != null) {
        loadCrashList(aliasKey, "")
    }
    onDone(roster != null)
}
