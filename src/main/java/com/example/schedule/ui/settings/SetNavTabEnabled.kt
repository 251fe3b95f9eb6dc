/*
 * Turns one navigation tab on or off, by its key, through the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNavTabEnabledBody(tabKey: String, enabled: Boolean) {
    repository.setNavTabEnabled(tabKey, enabled)
}
