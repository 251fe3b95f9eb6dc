/*
 * Forwards the overall efficiency mode switch to the repository; single flags are not touched
 * here.
 */
package com.example.schedule.ui.settings

/** 设置效率模式开关。 */
internal suspend fun SettingsViewModel.setEfficiencyModeBody(enabled: Boolean) {
    repository.setEfficiencyMode(enabled)
}
