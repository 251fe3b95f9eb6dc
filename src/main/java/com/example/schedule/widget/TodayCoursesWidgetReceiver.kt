/*
 * Refreshes all schedule widgets when a day-change or tick broadcast arrives, and otherwise hands
 * the intent to Glance's default handling. Every update path also schedules the next tick, which
 * keeps the refresh cycle going.
 */
package com.example.schedule.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TodayCoursesWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TodayCoursesWidget()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_DAY_CHANGE || intent.action == "com.example.schedule.action.WIDGET_TICK") {
            // goAsync keeps the broadcast alive after onReceive returns, until finish runs in the
            // finally block, even when the refresh throws.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    refreshAllScheduleWidgets(context)
                } catch (e: Exception) {
                    // Refresh failures are ignored
                } finally {
                    pendingResult.finish()
                }
            }
            // Runs right after launching, not after the refresh completes, so the next tick is
            // queued whatever the refresh outcome.
            WidgetRefreshScheduler.scheduleWidgetTick(context)
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetRefreshScheduler.scheduleWidgetTick(context)
    }

    companion object {
        private const val ACTION_DAY_CHANGE = "com.example.schedule.action.DAY_CHANGE"
    }
}
