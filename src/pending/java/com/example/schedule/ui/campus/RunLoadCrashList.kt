/*
 * Replaces the crash list state with the repository's result for this key and filter.
 */
package com.example.schedule.ui.campus

/**
 * 拉取崩溃日志列表。
 */
suspend fun CampusViewModel.runLoadCrashList(aliasKey: String, filter: String) {
    crashId.value = repository.fetchCrashList(aliasKey, filter)
}
