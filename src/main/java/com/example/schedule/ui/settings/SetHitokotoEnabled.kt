/*
 * Forwards the Hitokoto display switch to the repository; no other state changes here.
 */
package com.example.schedule.ui.settings

/** 设置是否显示 Hitokoto。 */
internal suspend fun SettingsViewModel.setHitokotoEnabledBody(enabled: Boolean) {
    repository.setHitokotoEnabled(enabled)
}
