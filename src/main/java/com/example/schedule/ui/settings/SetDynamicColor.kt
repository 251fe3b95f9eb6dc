/*
 * Forwards the dynamic colour on/off choice to the repository unchanged; nothing else runs.
 */
package com.example.schedule.ui.settings

/** 设置是否启用动态取色。 */
internal suspend fun SettingsViewModel.setDynamicColorBody(enabled: Boolean) {
    repository.setDynamicColor(enabled)
}
