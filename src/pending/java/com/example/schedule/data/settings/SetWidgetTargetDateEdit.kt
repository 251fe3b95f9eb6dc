/*
 * Stores the widget target date as a raw Long, with no range check or conversion.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWidgetTargetDateEdit(targetDate: Long) {
    set(Keys.WIDGET_TARGET_DATE, targetDate)
}
