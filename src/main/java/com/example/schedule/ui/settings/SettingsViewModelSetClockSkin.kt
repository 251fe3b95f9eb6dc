/*
 * Saves the clock skin integer to the repository as given, with no range check here.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setClockSkinBody(skin: Int) {
    repository.setClockSkin(skin)
}
