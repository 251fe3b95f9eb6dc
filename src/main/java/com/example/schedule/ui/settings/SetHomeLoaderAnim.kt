/*
 * Passes the home loader animation number to the repository as is, unchecked here.
 */
package com.example.schedule.ui.settings

/** 设置首页加载动画样式。 */
internal suspend fun SettingsViewModel.setHomeLoaderAnimBody(animation: Int) {
    repository.setHomeLoaderAnim(animation)
}
