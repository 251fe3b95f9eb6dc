/*
 * Passes one named efficiency flag and its value to the repository; the name is unchecked here.
 */
package com.example.schedule.ui.settings

/** 单独设置某个效率项。 */
internal suspend fun SettingsViewModel.setEfficiencyFlagBody(flagName: String, enabled: Boolean) {
    repository.setEfficiencyFlag(flagName, enabled)
}
