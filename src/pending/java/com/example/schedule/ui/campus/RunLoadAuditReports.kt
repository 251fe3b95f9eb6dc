/*
 * Loads admin reports and raises the loading flag around the fetch. Success clears the error
 * message and failure sets it.
 */
package com.example.schedule.ui.campus

/**
 * 拉取举报列表，并更新加载状态与错误提示。
 */
suspend fun CampusViewModel.runLoadAuditReports(ticket: String) {
    auditLoading.value = true
    try {
        reportList.value = repository.fetchAdminReports(ticket)
        errorMessage.value = null
    } catch (e: Exception) {
        // A fixed text is used when the exception has no message.
        errorMessage.value = e.message ?: "加载失败"
    }
    auditLoading.value = false
}
