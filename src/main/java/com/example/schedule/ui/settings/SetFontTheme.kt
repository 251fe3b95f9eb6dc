/*
 * Passes the font theme number to the repository as is, with no range check here.
 */
package com.example.schedule.ui.settings

/** 设置字体主题。 */
internal suspend fun SettingsViewModel.setFontThemeBody(fontTheme: Int) {
    repository.setFontTheme(fontTheme)
}
