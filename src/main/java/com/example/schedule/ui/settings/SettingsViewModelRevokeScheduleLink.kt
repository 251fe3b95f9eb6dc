/*
 * Wraps the remote revoke call with a loading flag and reports the outcome to the caller through
 * onResult.
 */
package com.example.schedule.ui.settings

/**
 * 撤销线上课表页：远端撤销成功后，标记本地“未发布”。
 * 失败不改本地状态。
 */
suspend fun SettingsViewModel.revokeScheduleLinkBody(
    onResult: (success: Boolean, message: String) -> Unit,
) {
    // Raised before the call, and cleared in both branches before onResult runs.
    _loading.value = true
    scheduleLink.revokeOnline()
        .onSuccess {
            repository.setScheduleLinkEnabled(false)
            _loading.value = false
            onResult(true, "已撤销线上课表页")
        }
        .onFailure { e ->
            _loading.value = false
            // Uses a generic network message when the exception has no message.
            onResult(false, "撤销失败：${e.message ?: "网络异常"}")
        }
}
