/*
 * Forwards the dynamic wallpaper switch to the repository; unlike colour changes, no hook follows.
 */
package com.example.schedule.ui.settings

/** 设置是否启用动态壁纸。 */
internal suspend fun SettingsViewModel.setDynamicWallpaperEnabledBody(enabled: Boolean) {
    repository.setDynamicWallpaperEnabled(enabled)
}
