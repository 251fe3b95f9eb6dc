/*
 * Saves the schedule-link preference, then revokes or publishes the online page and reports a
 * success flag and message through onResult, keeping loading true meanwhile.
 */
package com.example.schedule.ui.settings

import com.example.schedule.data.schedlink.ScheduleLinkManager

internal suspend fun SettingsViewModel.setScheduleLinkEnabledBody(
    enabled: Boolean,
    onResult: (Boolean, String) -> Unit
) {
    // Saved before any network work, so a failed revoke still leaves it off.
    repository.setScheduleLinkEnabled(enabled)
    _loading.value = true
    val manager = scheduleLink
    if (!enabled) {
        val r = manager.revokeOnline()
        onResult(
            r.isSuccess,
            if (r.isSuccess) "已撤销线上课表页"
            else "已关闭自动同步；线上页面撤销失败，恢复网络后可重试撤销"
        )
        _loading.value = false
        return
    }
    val url = ScheduleLinkManager.baseUrl
    val r = manager.publish(null, null, false)
    // The failure message includes the exception message when one is present.
    r.fold(
        onSuccess = { onResult(true, "课表链接已生成，微信里打开即看") },
        onFailure = {
            onResult(
                false,
                "发布失败：${it.message ?: "网络异常"}，可稍后点「立即更新」重试"
            )
        }
    )
    _loading.value = false
}
