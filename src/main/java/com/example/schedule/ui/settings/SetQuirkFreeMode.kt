/*
 * Stores the quirk-free mode switch by forwarding it to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setQuirkFreeModeBody(enabled: Boolean) {
    repository.setQuirkFreeMode(enabled)
}
