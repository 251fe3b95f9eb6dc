/*
 * Passes the chosen dark mode straight to the repository, with no other step.
 */
package com.example.schedule.ui.settings

import com.example.schedule.data.settings.DarkMode

/** 设置深色模式。 */
internal suspend fun SettingsViewModel.setDarkModeBody(mode: DarkMode) {
    repository.setDarkMode(mode)
}
