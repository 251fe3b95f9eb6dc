/*
 * Pushes fresh data to both widget kinds, then to the next-class tile and notification, in that
 * order.
 */
package com.example.schedule.widget

import android.content.ComponentName
import android.content.Context
import android.service.quicksettings.TileService

/**刷新全部课表 widget、快捷设置磁贴与下节课通知 */
suspend fun refreshAllScheduleWidgets(context: Context) {
    refreshAllTodayCoursesWidgets(context)
    refreshAllNextClassWidgets(context)
    // A failing tile request is swallowed so the notification still refreshes.
    runCatching {
        TileService.requestListeningState(
            context,
            ComponentName(context, NextClassTileService::class.java)
        )
    }
    NextClassNotifier.refresh(context)
}
