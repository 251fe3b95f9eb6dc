/*
 * Saves the navigation transition style integer by forwarding it to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNavTransitionStyleBody(style: Int) {
    repository.setNavTransitionStyle(style)
}
