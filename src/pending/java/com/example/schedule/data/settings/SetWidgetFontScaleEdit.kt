/*
 * Saves the widget font scale clamped to 0.85..1.5, so 0.5 becomes 0.85 and 2.0 becomes 1.5.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWidgetFontScaleEdit(fontScale: Float) {
    set(Keys.WIDGET_FONT_SCALE, fontScale.coerceIn(0.85f, 1.5f))
}
