/*
 * Saves the skin, then refreshes the today-courses widget so it matches.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setScheduleSkinBody(skin: Int) {
    repository.setScheduleSkin(skin)
    refreshTodayCoursesWidget()
}
