/*
 * Stores the widget next-class flag as one boolean entry in the mutable preferences, unchanged.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWidgetNextClassEnabledEdit(nextClassEnabled: Boolean) {
    set(Keys.WIDGET_NEXT_CLASS_ENABLED, nextClassEnabled)
}
