/*
 * Passes the toolbar style value straight to the repository without checking it.
 */
package com.example.schedule.ui.settings

/** 课表顶栏样式。 */
internal suspend fun SettingsViewModel.setScheduleToolbarStyleBody(style: Int) {
    repository.setScheduleToolbarStyle(style)
}
