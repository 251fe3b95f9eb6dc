/*
 * Forwards the home loader on/off switch to the repository; the animation style is set separately.
 */
package com.example.schedule.ui.settings

/** 设置是否启用首页加载动画。 */
internal suspend fun SettingsViewModel.setHomeLoaderEnabledBody(enabled: Boolean) {
    repository.setHomeLoaderEnabled(enabled)
}
