/*
 * Toggles a crash log preview. Picking the open log again closes it, and any other log shows a
 * placeholder while its text loads.
 */
package com.example.schedule.ui.campus

/**
 * 读取单条崩溃日志的文本内容；再次点击同一条则收起预览。
 */
suspend fun CampusViewModel.runLoadCrashDetail(
    logId: String,
    aliasKey: String,
) {
    if (feedbackPick.value?.first == logId) {
        feedbackPick.value = null
        return
    }
    feedbackPick.value = logId to "…"
    val text = repository.fetchCrashDetail(aliasKey, logId)
    // A null fetch result shows a retry hint instead of the text.
    feedbackPick.value = logId to (text ?: "加载失败，请重试")
}
