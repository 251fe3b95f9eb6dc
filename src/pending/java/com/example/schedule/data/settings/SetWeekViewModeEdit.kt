/*
 * Saves the week view mode clamped to 0..2, so 5 becomes 2 and -1 becomes 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWeekViewModeEdit(viewMode: Int) {
    this[Keys.WEEK_VIEW_MODE] = viewMode.coerceIn(0, 2)
}
