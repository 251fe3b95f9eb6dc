/*
 * Saves the next-class notify switch, then refreshes all schedule widgets and schedules the widget
 * tick.
 */
package com.example.schedule.ui.settings

import com.example.schedule.widget.WidgetRefreshScheduler
import com.example.schedule.widget.refreshAllScheduleWidgets

internal suspend fun SettingsViewModel.setNextClassNotifyEnabledBody(enabled: Boolean) {
    repository.setNextClassNotifyEnabled(enabled)
    try {
        refreshAllScheduleWidgets(context)
    } catch (e: Exception) {
        // A failed refresh returns early, so the tick is not scheduled.
        return
    }
    try {
        WidgetRefreshScheduler.scheduleWidgetTick(context)
    } catch (e: Exception) {
    }
}
