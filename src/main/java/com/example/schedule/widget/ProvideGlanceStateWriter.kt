/*
 * Writes the two days of courses, the skin palette and the widget font scale into Glance
 * preferences, under the keys that ProvideGlanceContent reads back.
 */
package com.example.schedule.widget

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.AppSettings

internal class ProvideGlanceStateWriter(
    private val days: Pair<DayCourses, DayCourses>,
    private val palette: WidgetSkinPalette,
    private val settings: AppSettings,
) {
    fun writeTo(preferences: MutablePreferences) {
        // Serialized together, so that the reader gets both days from one key.
        preferences[contentJsonKey] = daysToJsonString(days)
        preferences[skinJsonKey] = palette.toJson()
        preferences[fontScaleKey] = settings.widgetFontScale
    }
}
