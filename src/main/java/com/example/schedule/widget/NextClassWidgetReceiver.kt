/*
 * Connects platform widget broadcasts to the Glance widget and keeps the periodic refresh
 * scheduled.
 */
package com.example.schedule.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Receiver for the next-class widget. Every platform update also (re)schedules the
 * widget refresh tick in [WidgetRefreshScheduler].
 */
class NextClassWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = NextClassWidget()
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Runs after the standard Glance update on every platform update, so placing or
        // re-updating any widget re-arms the refresh tick.
        WidgetRefreshScheduler.scheduleWidgetTick(context)
    }
}
