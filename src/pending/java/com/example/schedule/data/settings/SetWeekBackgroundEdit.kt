/*
 * Stores the week background string exactly as given, with no checks, under its key.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWeekBackgroundEdit(background: String) {
    set(Keys.WEEK_BACKGROUND, background)
}
