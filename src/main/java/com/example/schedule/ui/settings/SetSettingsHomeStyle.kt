/*
 * Passes the settings home style value unchanged to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setSettingsHomeStyleBody(style: Int) {
    repository.setSettingsHomeStyle(style)
}
