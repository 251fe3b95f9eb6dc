/*
 * Saves the next-class notify mode, then refreshes all schedule widgets, ignoring any refresh
 * exception.
 */
package com.example.schedule.ui.settings

import com.example.schedule.widget.refreshAllScheduleWidgets

internal suspend fun SettingsViewModel.setNextClassNotifyModeBody(mode: Int) {
    repository.setNextClassNotifyMode(mode)
    try {
        refreshAllScheduleWidgets(context)
    } catch (e: Exception) {
    }
}
