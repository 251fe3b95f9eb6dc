/*
 * Refreshes every schedule widget, passing the application context instead of the caller's.
 */
package com.example.schedule.ui.settings

import android.content.Context
import com.example.schedule.widget.refreshAllScheduleWidgets

internal suspend fun refreshWallpaperWidgets(context: Context) {
    refreshAllScheduleWidgets(context.applicationContext)
}
