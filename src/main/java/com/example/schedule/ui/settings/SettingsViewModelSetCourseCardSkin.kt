/*
 * Saves the course card skin integer as given, with no range check here.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setCourseCardSkinBody(skin: Int) {
    repository.setCourseCardSkin(skin)
}
