/*
 * Saves the nav candy fill clamped to 30–95; for example, 10 is stored as 30.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import kotlin.ranges.coerceIn

internal fun setNavCandyFill(preferences: MutablePreferences, fill: Int) {
    preferences[Keys.navCandyFill] = fill.coerceIn(30, 95)
}
