/*
 * Pushes next-class data into every placed instance of the widget. Settings are read once and the
 * next class is computed at most once, then turned into a short-keyed JSON string shared by all
 * instances. Each instance gets that payload and the font scale written into its Glance state
 * before it is redrawn, so the redraw reads the fresh values.
 */
package com.example.schedule.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

import org.json.JSONObject

/**
 * Refreshes every placed next-class widget: computes the next class once (only when the
 * widget is enabled in settings), stores it as JSON together with the font scale in each
 * widget's state and redraws the widget.
 */
suspend fun refreshAllNextClassWidgets(context: Context) {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    // Returns before reading settings when no widget is placed, so nothing is computed needlessly.
    val ids = appWidgetManager
        .getAppWidgetIds(ComponentName(context, NextClassWidgetReceiver::class.java))
        .takeIf { it.isNotEmpty() } ?: return

    val manager = GlanceAppWidgetManager(context)
    val entryPoint = context.getWidgetEntryPoint()
    val settings = entryPoint.settingsRepository.preferencesFlow.first()
    val data = if (settings.widgetNextClassEnabled) {
        NextClassWidget().computeNextClass(entryPoint, settings)
    } else {
        null
    }
    // Both a disabled widget and a null result store an empty string instead of JSON.
    val json = data?.let {
        JSONObject().apply {
            put("n", it.name)
            put("t", it.timeLabel)
            put("l", it.location)
            put("b", it.badge)
        }.toString()
    } ?: ""

    for (appWidgetId in ids) {
        try {
            // Maps the platform widget id to the Glance id that the state write and the redraw
            // both need.
            val glanceId = manager.getGlanceIdBy(appWidgetId)
            updateAppWidgetState(context, glanceId) { prefs ->
                prefs[NextClassWidget.KEY_DATA] = json
                prefs[NextClassWidget.KEY_SCALE] = settings.widgetFontScale
            }
            NextClassWidget().update(context, glanceId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Individual widget failure must not stop other widgets from updating.
            Log.w("NextClassWidget", "Refresh failed for widget $appWidgetId", e)
        }
    }
}
