/*
 * Forwards the home Plus switch to the repository in a single suspending call.
 */
package com.example.schedule.ui.settings

/** 设置首页 Plus 开关。 */
internal suspend fun SettingsViewModel.setHomePlusEnabledBody(enabled: Boolean) {
    repository.setHomePlusEnabled(enabled)
}
