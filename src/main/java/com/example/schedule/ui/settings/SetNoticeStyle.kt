/*
 * Saves the notice style integer by forwarding it to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNoticeStyleBody(style: Int) {
    repository.setNoticeStyle(style)
}
